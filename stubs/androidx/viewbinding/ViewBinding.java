// Stand-in for androidx.viewbinding (not served by Maven Central).
package androidx.viewbinding;

import android.view.View;

/** A class holding the views of one inflated layout. */
public interface ViewBinding {
    /** The outermost view of the layout. */
    View getRoot();
}
