/*
 * Adapter that sends G_2 and androidx.room.t_2 calls to one of two targets chosen by a. When a is
 * 0 they go to an r_2; any other value sends them to an F_2.
 */
package androidx.room.coroutines;

public final class m_2 implements G_2, androidx.room.t_2 {

    public m_2(final int a, final Object b) {
        // b must match the kind in a, or the cast in each method throws ClassCastException on the
        // first call.
        this.a = a;
        this.b = b;

    }

    @Override
    public final Object c(final String sql, final s6.b_2 block, final k6.c_2 continuation) {
        switch (this.a) {
            default: {
                return ((F_2)this.b).c(sql, block, continuation);
            }
            case 0: {
                return ((r_2)this.b).c(sql, block, continuation);
            }
        }
    }

    @Override
    public final C0.a_2 d() {
        switch (this.a) {
            default: {
                return ((F_2)this.b).b;
            }
            case 0: {
                return ((r_2)this.b).b;
            }
        }
    }

    public final int a;
    public final Object b;
}
