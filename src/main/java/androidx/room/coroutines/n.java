package androidx.room.coroutines;

/**
 * Keeps the state of a suspended r_2.e call: one int, the result and the label.
 */
public final class n extends k6.c_2 {
    int I$0;
    Object result;
    final r_2 this$0;
    int label;

    public n(final r_2 outer, final k6.c_2 completion) {
        super(completion);
        this.this$0 = outer;
    }

    @Override
    public final Object q(final Object result) {
        this.result = result;
        // Marks the call as resumed before re-entering the suspending method.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.e(null, null, this);
    }
}
