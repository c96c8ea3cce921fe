// Stand-in for androidx.viewbinding (not served by Maven Central).
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookup helper used by the view-binding classes. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * Finds the view with the given id below {@code rootView}: each direct child is searched with
     * {@link View#findViewById}, so the root's own id is never matched. Returns null when absent
     * or when the root has no children.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
