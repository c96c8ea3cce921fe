package androidx.room.coroutines;

/**
 * Keeps the state of a suspended F_2.e call between resumptions: two saved objects, the result and
 * the label.
 */
public final class B_2 extends k6.c_2 {
    Object L$0;
    Object L$1;
    Object result;
    final F_2 this$0;
    int label;

    public B_2(final F_2 outer, final k6.c_2 completion) {
        super(completion);
        this.this$0 = outer;
    }

    @Override
    public final Object q(final Object result) {
        this.result = result;
        // Marks the call as resumed before re-entering the suspending method.
        this.label |= Integer.MIN_VALUE;
        // Re-enters F_2.e with this object as its continuation, so it resumes from label.
        return this.this$0.e(null, this);
    }
}
