/*
 * Handles clicks for a PlaybackBottomSheet. Mode 0 marks the custom row with the selected color,
 * repaints the five preset rows white, opens a TimePickerSheet and dismisses the dialog. Any other
 * mode only dismisses it.
 */
package com.lorrotro.playmusic.musicapp.screen.bottom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorrotro.playmusic.musicapp.R;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.Collections;

public final class ColorChangeClickListener implements View.OnClickListener {

    public final PlaybackBottomSheet dialog;
	/**
	 * 0 selects the custom time option; every other value just closes the dialog.
	 */
	public final int mode;

    public ColorChangeClickListener(PlaybackBottomSheet dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Highlight the custom time rows, reset the preset rows, then open the time picker.
                Iterable customRows = Collections.singletonList(this.dialog.getBinding().custom);
                // Both lists are read from the dialog's binding at click time, so they hold
                // whatever views that binding has now.
                Iterable presetRows = Arrays.asList(new RelativeLayout[]{this.dialog.getBinding().ten, this.dialog.getBinding().twenty, this.dialog.getBinding().thirty, this.dialog.getBinding().sixty, this.dialog.getBinding().off});


                for (Object element : customRows) {
                    ViewGroup it = (ViewGroup) element;
                    // ContextCompat resolves the resource color through each view's own context in
                    // the same way on all API levels.
                    int color = ContextCompat.getColor(it.getContext(), R.color.bg_more_selected);
                    it.setBackgroundColor(color);
                }

                // Every preset row is reset to white, so after this click only the custom row
                // carries the selected color, whichever row was highlighted before.
                for (Object element : presetRows) {
                    ViewGroup it = (ViewGroup) element;
                    int color = ContextCompat.getColor(it.getContext(), R.color.white);
                    it.setBackgroundColor(color);
                }


                // The picker is built from the dialog's context and shown before the dialog is
                // dismissed.
                new TimePickerSheet(this.dialog.getContext()).show();
                this.dialog.dismiss();
                break;
            }
            default:
                dialog.dismiss();
                break;
        }

    }
}
