/*
 * Continuation frame for F_2.c that keeps three spilled object locals plus the label. q saves the
 * resumed result, flags the label and calls c again with null arguments.
 */
package androidx.room.coroutines;

public final class E_2 extends k6.c_2 {
    Object L$0;
    Object L$1;
    Object L$2;
    Object result;
    final F_2 this$0;
    int label;

    public E_2(final F_2 outer, final k6.c_2 completion) {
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
