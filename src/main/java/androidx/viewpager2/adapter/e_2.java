/*
 * View holder wrapping a single item view; static u is always zero.
 */
package androidx.viewpager2.adapter;

import android.view.View;

import androidx.recyclerview.widget.g0_2;

final public class e_2 extends g0_2 {

    public e_2(final View view) {
        super(view);
    }

    public final static int u;

    static {
        u = 0;
    }
}
