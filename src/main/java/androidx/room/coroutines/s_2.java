/*
 * Context element that holds an r_2. l applies the block to the incoming value and this element,
 * while y, C and A delegate to M0.a_2 helpers. Every instance reports the one static key b.
 */
package androidx.room.coroutines;

public final class s_2 implements j6.i_2
{

    public final r_2 a;

    public s_2(final r_2 a) {
        super();
        this.a = a;
    }

    @Override
    public final Object l(final Object o, final s6.c_2 block) {
        return block.h(o, this);
    }

    @Override
    public final j6.k_2 y(final j6.j_2 key) {
        return M0.a_2.n(this, key);
    }

    @Override
    public final j6.i_2 C(final j6.j_2 key) {
        return M0.a_2.e(this, key);
    }

    @Override
    public final j6.k_2 A(final j6.k_2 context) {
        return M0.a_2.v(this, context);
    }

    @Override
    public final j6.j_2 getKey() {
        return s_2.b;
    }

    public static final G4.c_2 b;

    static {
        b = new G4.c_2();
    }
}
