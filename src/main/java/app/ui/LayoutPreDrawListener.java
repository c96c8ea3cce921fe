/*
 * Pre-draw callback that serves one of two targets, chosen by the constructor. For a
 * CoordinatorLayout it calls p(0) before each draw. For a d_2 it waits until that object's view
 * yields an accepted size, hands the size to each listener in its list b, then removes the
 * pre-draw listener stored in c and empties the list. Both paths return true, so drawing always
 * proceeds.
 */
package app.ui;

import listeners.ProgressAdListener;

import N1.d_2;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * 0 means target is a CoordinatorLayout; 1 means target is a WeakReference to a d_2.
     */
    public final int kind;
    public final Object target;

    public LayoutPreDrawListener(CoordinatorLayout coordinatorLayout) {
        this.kind = 0;
        this.target = coordinatorLayout;
    }

    public LayoutPreDrawListener(d_2 attachStateListener) {
        this.kind = 1;
        // Held weakly so this listener does not keep the d_2 reachable; once it has been
        // collected, onPreDraw only logs and returns.
        this.target = new WeakReference(attachStateListener);
    }

    @Override
    public final boolean onPreDraw() {
        switch (kind) {
            case 0:
                ((CoordinatorLayout)target).p(0);
                return true;
            default: {
                if (Log.isLoggable("ViewTarget", Log.VERBOSE)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                final d_2 viewTarget = (d_2)((WeakReference)this.target).get();
                if (viewTarget != null) {
                    final ArrayList list = viewTarget.b;
                    // Nothing is computed while no listener is waiting.
                    if (!list.isEmpty()) {
                        final View view = viewTarget.a;
                        final int n2 = view.getPaddingLeft() + view.getPaddingRight();
                        final ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                        // A missing LayoutParams counts as 0 for the requested width; the height
                        // below is handled the same way.
                        final int width3 = layoutParams2 != null ? layoutParams2.width : 0;
                        final int width2 = viewTarget.a(view.getWidth(), width3, n2);
                        final int n = view.getPaddingTop() + view.getPaddingBottom();
                        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        final int height3 = layoutParams != null ? layoutParams.height : 0;
                        final int height2 = viewTarget.a(view.getHeight(), height3, n);
                        // Each dimension is accepted only when positive or equal to
                        // Integer.MIN_VALUE. If either is rejected, for example a width of 0,
                        // nothing is delivered and the list is kept for a later pass.
                        if ((width2 > 0 || width2 == Integer.MIN_VALUE) && (height2 > 0 || height2 == Integer.MIN_VALUE)) {
                            // Iterates over a copy, so a callback that adds to or removes from the
                            // list cannot cause a ConcurrentModificationException.
                            final Iterator<Object> iterator = new ArrayList<Object>(list).iterator();
                            while (iterator.hasNext()) {
                                ((ProgressAdListener)iterator.next()).onSizeChanged(width2, height2);
                            }
                            final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            // removeOnPreDrawListener throws on an observer that is no longer
                            // alive, hence the check. c and the list are cleared either way, so
                            // each batch of listeners is notified once.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(viewTarget.c);
                            }
                            viewTarget.c = null;
                            list.clear();
                        }
                    }
                }
                return true;
            }
        }
    }
}
