/*
 * Supplies an object on demand whose kind depends on mode. Mode 0 inflates the sheet's layout and
 * wraps its views in a SheetBinding, mode 1 returns MediaQueries.queryAll for the sheet's context,
 * and any other mode returns MediaQueries.queryRecent. Callers receive a plain Object from provide
 * and must cast it to the type their mode yields. The inflation path looks up each required child
 * in a fixed order and stops at the first absent one, reporting that view's resource name in the
 * thrown error.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.lifecycle.MediaQueries;
import M5.SheetBinding;
import s6.Provider;
import x4.ViewFinder;

public final class BottomSheetBinder implements Provider {
    public final MediaBottomSheet sheet;
	/**
	 * Fixed at construction and read on every provide call, so one binder always yields the same
	 * kind of result.
	 */
	public final int mode;

    public BottomSheetBinder(MediaBottomSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final Object provide() {
        switch(mode) {
            // Inflating with a null parent and attachToRoot false returns the layout's root
            // without attaching it to any parent.
            case 0: {
                // Inflate the sheet layout and bind its views; a missing required view throws.
                View inflate = sheet.getLayoutInflater().inflate(2131558443, null, false);
                // id is reassigned before each lookup so that, when a lookup fails and the nesting
                // unwinds, it still holds the ID of the view that was missing; the error message
                // below depends on this.
                int id = 2131361877;
                // Each lookup sits inside the previous success, so views are checked strictly in
                // this order and only the first missing one is reported, even if later ones are
                // also absent.
                ShapeableImageView albumArt = (ShapeableImageView) ViewFinder.findChildViewById(inflate, id);
                if (albumArt != null) {
                    id = 2131361941;
                    // Casts run only on non-null results; a view of another class under this ID
                    // throws ClassCastException instead of the missing-view error.
                    ConstraintLayout efl = (ConstraintLayout) ViewFinder.findChildViewById(inflate, id);
                    if (efl != null) {
                        id = 2131362173;
                        // highlight, scrs and zoro are kept as plain View, so any view class is
                        // accepted under those IDs.
                        View highlight = ViewFinder.findChildViewById(inflate, id);
                        if (highlight != null) {
                            id = 2131362251;
                            ConstraintLayout lastAdded = (ConstraintLayout) ViewFinder.findChildViewById(inflate, id);
                            if (lastAdded != null) {
                                id = 2131362276;
                                LinearLayout lot1 = (LinearLayout) ViewFinder.findChildViewById(inflate, id);
                                if (lot1 != null) {
                                    id = 2131362277;
                                    LinearLayout lot2 = (LinearLayout) ViewFinder.findChildViewById(inflate, id);
                                    if (lot2 != null) {
                                        id = 2131362286;
                                        LinearLayout lot3 = (LinearLayout) ViewFinder.findChildViewById(inflate, id);
                                        if (lot3 != null) {
                                            id = 2131362279;
                                            LinearLayout lot5 = (LinearLayout) ViewFinder.findChildViewById(inflate, id);
                                            if (lot5 != null) {
                                                id = 2131362280;
                                                ConstraintLayout lotSix = (ConstraintLayout) ViewFinder.findChildViewById(inflate, id);
                                                if (lotSix != null) {
                                                    id = 2131362281;
                                                    LinearLayout lotSlpr = (LinearLayout) ViewFinder.findChildViewById(inflate, id);
                                                    if (lotSlpr != null) {
                                                        id = 2131362282;
                                                        LinearLayout lotEffect = (LinearLayout) ViewFinder.findChildViewById(inflate, id);
                                                        if (lotEffect != null) {
                                                            id = 2131362291;
                                                            LinearLayout lytEq = (LinearLayout) ViewFinder.findChildViewById(inflate, id);
                                                            if (lytEq != null) {
                                                                id = 2131362285;
                                                                LinearLayout lot4 = (LinearLayout) ViewFinder.findChildViewById(inflate, id);
                                                                if (lot4 != null) {
                                                                    id = 2131362354;
                                                                    ImageView nxtTrk = (ImageView) ViewFinder.findChildViewById(inflate, id);
                                                                    if (nxtTrk != null) {
                                                                        id = 2131362355;
                                                                        TextView pstTtl = (TextView) ViewFinder.findChildViewById(inflate, id);
                                                                        if (pstTtl != null) {
                                                                            id = 2131362533;
                                                                            View scrs = ViewFinder.findChildViewById(inflate, id);
                                                                            if (scrs != null) {
                                                                                id = 2131362559;
                                                                                TextView songTtl = (TextView) ViewFinder.findChildViewById(inflate, id);
                                                                                if (songTtl != null) {
                                                                                    id = 2131362564;
                                                                                    ImageView swiTim = (ImageView) ViewFinder.findChildViewById(inflate, id);
                                                                                    if (swiTim != null) {
                                                                                        id = 2131362566;
                                                                                        ImageView swpBt = (ImageView) ViewFinder.findChildViewById(inflate, id);
                                                                                        if (swpBt != null) {
                                                                                            id = 2131362567;
                                                                                            TextView songEdt = (TextView) ViewFinder.findChildViewById(inflate, id);
                                                                                            if (songEdt != null) {
                                                                                                id = 2131362666;
                                                                                                View zoro = ViewFinder.findChildViewById(inflate, id);
                                                                                                if (zoro != null) {
                                                                                                    // Reached only when every lookup succeeded. The
                                                                                                    // inflated root is cast to LinearLayout, so the
                                                                                                    // layout's root must be one, and the views are
                                                                                                    // passed in the order SheetBinding's constructor
                                                                                                    // takes them.
                                                                                                    return new SheetBinding((LinearLayout) inflate, albumArt, highlight, lot1, lot2, lot3, lot5, lotSix, lotSlpr, lotEffect, lytEq, lot4, scrs, songTtl, swiTim, swpBt, songEdt, zoro);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Execution gets here only when the nesting fell through. At that point id names
                // the first missing view, e.g. if lastAdded is absent id still holds 2131362251,
                // and getResourceName turns it into a readable name for the message.
                String drop = inflate.getResources().getResourceName(id);
                // A layout lacking any required view makes provide throw rather than return a
                // partial binding.
                throw new NullPointerException("Missing required view with ID: ".concat(drop));
            }
            case 1:
                // Runs queryAll synchronously on whatever thread calls provide, using the sheet's
                // context.
                return MediaQueries.queryAll(this.sheet.context);
            default:
                // Every mode other than 0 or 1, such as 2, gets queryRecent for the sheet's
                // context.
                return MediaQueries.queryRecent(this.sheet.context);

        }
    }
}
