/*
 * Observer whose three callbacks all route to a. a calls c_2.b(true), which forces a fragment
 * state update even when the current item is unchanged.
 */
package androidx.viewpager2.adapter;

import androidx.recyclerview.widget.H_2;

public final class b_2 extends H_2 {
    public final c_2 a;

    public b_2(final c_2 a) {
        this.a = a;
    }

    @Override
    public final void a() {
        this.a.b(true);
    }

    @Override
    public final void b(final int n) {
        this.a();
    }

    @Override
    public final void c(final int n, final int n2) {
        this.a();
    }
}
