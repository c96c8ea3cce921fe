package androidx.room.coroutines;

/**
 * Keeps the state of a suspended y_2.a call: only the result and the label.
 */
public final class v_2 extends k6.c_2 {
    Object result;
    final y_2 this$0;
    int label;

    public v_2(final y_2 outer, final k6.c_2 completion) {
        super(completion);
        this.this$0 = outer;
    }

    @Override
    public final Object q(final Object result) {
        this.result = result;
        // Marks the call as resumed before re-entering the suspending method.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.a(this);
    }
}
