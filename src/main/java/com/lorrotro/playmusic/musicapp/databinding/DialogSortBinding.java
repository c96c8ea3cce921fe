// View binding for res/layout/dialog_sort.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorrotro.playmusic.musicapp.R;

/** Sort dialog (SortDialog). */
public final class DialogSortBinding implements ViewBinding {
    /**
     * The view bind received, cast to LinearLayout; dialogSort refers to this same object.
     */
    public final LinearLayout root;
    public final LinearLayout layoutFirstOrder;
    public final LinearLayout layoutSecondOrder;
    public final TextView btnCancel;
    /**
     * Not looked up by any id: bind passes rootView for it as well, so for bindings made by bind,
     * dialogSort and root are the same view.
     */
    public final LinearLayout dialogSort;
    public final ImageView imgFirstOrder;
    public final TextView tvFirstOrder;
    public final ImageView imgSecondOrder;
    public final TextView tvSecondOrder;
    public final TextView btnDone;
    /**
     * The ordinal tab names do not follow this field order: tabFirst reads tab_sort_title,
     * tabSecond tab_sort_date, tabThird tab_sort_duration and tabFourth tab_sort_size.
     */
    public final LinearLayout tabSecond;
    public final ImageView imgSortDate;
    public final TextView tvSortDate;
    public final ImageView imgSortDuration;
    public final TextView tvSortDuration;
    public final LinearLayout tabThird;
    public final ImageView imgSortSize;
    public final TextView tvSortSize;
    public final LinearLayout tabFourth;
    public final LinearLayout tabFirst;
    public final ImageView imgSortTitle;
    public final TextView tvSortTitle;

    /**
     * Parameter order differs from the lookup order in bind, where tabFirst is found after
     * tabFourth; arguments match by position, and many share a type, so two swapped TextViews or
     * ImageViews would compile and bind the wrong views.
     */
    public DialogSortBinding(LinearLayout root, LinearLayout layoutFirstOrder, LinearLayout layoutSecondOrder, TextView btnCancel, LinearLayout dialogSort, ImageView imgFirstOrder, TextView tvFirstOrder, ImageView imgSecondOrder, TextView tvSecondOrder, TextView btnDone, LinearLayout tabSecond, ImageView imgSortDate, TextView tvSortDate, ImageView imgSortDuration, TextView tvSortDuration, LinearLayout tabThird, ImageView imgSortSize, TextView tvSortSize, LinearLayout tabFourth, LinearLayout tabFirst, ImageView imgSortTitle, TextView tvSortTitle) {
        this.root = root;
        this.layoutFirstOrder = layoutFirstOrder;
        this.layoutSecondOrder = layoutSecondOrder;
        this.btnCancel = btnCancel;
        this.dialogSort = dialogSort;
        this.imgFirstOrder = imgFirstOrder;
        this.tvFirstOrder = tvFirstOrder;
        this.imgSecondOrder = imgSecondOrder;
        this.tvSecondOrder = tvSecondOrder;
        this.btnDone = btnDone;
        this.tabSecond = tabSecond;
        this.imgSortDate = imgSortDate;
        this.tvSortDate = tvSortDate;
        this.imgSortDuration = imgSortDuration;
        this.tvSortDuration = tvSortDuration;
        this.tabThird = tabThird;
        this.imgSortSize = imgSortSize;
        this.tvSortSize = tvSortSize;
        this.tabFourth = tabFourth;
        this.tabFirst = tabFirst;
        this.imgSortTitle = imgSortTitle;
        this.tvSortTitle = tvSortTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent, so the layout's root parameters are dropped and the view stays
     * detached.
     */
    public static DialogSortBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null for the addView call.
     */
    public static DialogSortBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the dialog_sort root itself, which bind needs; the
        // parent only lends layout parameters.
        View root = inflater.inflate(R.layout.dialog_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs twenty lookups in the order written and stops at the first id not found. Example: if
     * img_sort_date (tenth) and tab_sort_size (seventeenth) are both absent, the search ends at
     * img_sort_date, so only that id is reported and tab_sort_size is never checked.
     */
    public static DialogSortBinding bind(View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // A break out of this labeled block skips the constructor call and goes to the throw, with
        // id still set to the failed lookup.
        missingId: {
            // Lookups search descendants of rootView; the generic return is cast on assignment, so
            // a view of the wrong class under an id throws ClassCastException instead of being
            // reported as missing.
            id = R.id.layout_first_order;
            LinearLayout layoutFirstOrder = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirstOrder == null) {
                break missingId;
            }

            id = R.id.layout_second_order;
            LinearLayout layoutSecondOrder = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecondOrder == null) {
                break missingId;
            }

            id = R.id.btn_sort_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.img_first_order;
            ImageView imgFirstOrder = ViewBindings.findChildViewById(rootView, id);
            if (imgFirstOrder == null) {
                break missingId;
            }

            id = R.id.tv_first_order;
            TextView tvFirstOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstOrder == null) {
                break missingId;
            }

            id = R.id.img_second_order;
            ImageView imgSecondOrder = ViewBindings.findChildViewById(rootView, id);
            if (imgSecondOrder == null) {
                break missingId;
            }

            id = R.id.tv_second_order;
            TextView tvSecondOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondOrder == null) {
                break missingId;
            }

            id = R.id.btn_sort_done;
            TextView btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.tab_sort_date;
            LinearLayout tabSecond = ViewBindings.findChildViewById(rootView, id);
            if (tabSecond == null) {
                break missingId;
            }

            id = R.id.img_sort_date;
            ImageView imgSortDate = ViewBindings.findChildViewById(rootView, id);
            if (imgSortDate == null) {
                break missingId;
            }

            id = R.id.tv_sort_date;
            TextView tvSortDate = ViewBindings.findChildViewById(rootView, id);
            if (tvSortDate == null) {
                break missingId;
            }

            id = R.id.img_sort_duration;
            ImageView imgSortDuration = ViewBindings.findChildViewById(rootView, id);
            if (imgSortDuration == null) {
                break missingId;
            }

            id = R.id.tv_sort_duration;
            TextView tvSortDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvSortDuration == null) {
                break missingId;
            }

            id = R.id.tab_sort_duration;
            LinearLayout tabThird = ViewBindings.findChildViewById(rootView, id);
            if (tabThird == null) {
                break missingId;
            }

            id = R.id.img_sort_size;
            ImageView imgSortSize = ViewBindings.findChildViewById(rootView, id);
            if (imgSortSize == null) {
                break missingId;
            }

            id = R.id.tv_sort_size;
            TextView tvSortSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSortSize == null) {
                break missingId;
            }

            // tabFourth comes from tab_sort_size; it is the seventeenth lookup.
            id = R.id.tab_sort_size;
            LinearLayout tabFourth = ViewBindings.findChildViewById(rootView, id);
            if (tabFourth == null) {
                break missingId;
            }

            // tabFirst is looked up here, after tabFourth, although it is the first tab by name;
            // it reads tab_sort_title.
            id = R.id.tab_sort_title;
            LinearLayout tabFirst = ViewBindings.findChildViewById(rootView, id);
            if (tabFirst == null) {
                break missingId;
            }

            id = R.id.img_sort_title;
            ImageView imgSortTitle = ViewBindings.findChildViewById(rootView, id);
            if (imgSortTitle == null) {
                break missingId;
            }

            id = R.id.tv_sort_title;
            TextView tvSortTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSortTitle == null) {
                break missingId;
            }
            // rootView is passed twice, once as root and once as dialogSort; the cast throws
            // ClassCastException if the root is not a LinearLayout. All twenty child arguments are
            // non-null at this point.
            return new DialogSortBinding((LinearLayout) rootView, layoutFirstOrder, layoutSecondOrder, btnCancel, (LinearLayout) rootView, imgFirstOrder, tvFirstOrder, imgSecondOrder, tvSecondOrder, btnDone, tabSecond, imgSortDate, tvSortDate, imgSortDuration, tvSortDuration, tabThird, imgSortSize, tvSortSize, tabFourth, tabFirst, imgSortTitle, tvSortTitle);
        }
        // getResourceName turns id into a package:id/name string, so the message names the missing
        // view, for example ending in img_sort_date in the case traced above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
