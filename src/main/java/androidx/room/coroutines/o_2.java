package androidx.room.coroutines;

/**
 * Keeps the state of a suspended r_2.c call: two saved objects, the result and the label.
 */
public final class o_2 extends k6.c_2 {
    Object L$0;
    Object L$1;
    Object result;
    final r_2 this$0;
    int label;

    public o_2(final r_2 outer, final k6.c_2 completion) {
        super(completion);
        this.this$0 = outer;
    }

    @Override
    public final Object q(final Object result) {
        this.result = result;
        // Marks the call as resumed before re-entering the suspending method.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.c(null, null, this);
    }
}
