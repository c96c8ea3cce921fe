/*
 * Continuation frame for F_2.g that stores spilled locals and the state label. On resumption, q
 * records the result and re-enters g with null arguments.
 */
package androidx.room.coroutines;

public final class D_2 extends k6.c_2 {
    int I$0;
    Object L$0;
    Object L$1;
    Object result;
    final F_2 this$0;
    int label;

    public D_2(final F_2 outer, final k6.c_2 completion) {
        super(completion);
        this.this$0 = outer;
    }

    @Override
    public final Object q(final Object result) {
        this.result = result;
        // Marks the call as resumed before re-entering the suspending method.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.g(null, null, this);
    }
}
