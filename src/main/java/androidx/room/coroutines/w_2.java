/*
 * Continuation frame for y_2.b that holds a spilled long and two object locals. q records the
 * result, sets the resumed flag and re-enters b with placeholder arguments.
 */
package androidx.room.coroutines;

public final class w_2 extends k6.c_2 {
    long J$0;
    Object L$0;
    Object L$1;
    Object result;
    final y_2 this$0;
    int label;

    public w_2(final y_2 outer, final k6.c_2 completion) {
        super(completion);
        this.this$0 = outer;
    }

    @Override
    public final Object q(final Object result) {
        this.result = result;
        // Marks the call as resumed before re-entering the suspending method.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.b(0L, null, this);
    }
}
