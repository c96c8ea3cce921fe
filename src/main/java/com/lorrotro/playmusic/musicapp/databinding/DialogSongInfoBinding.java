// View binding for res/layout/dialog_song_info.xml, written by hand in the form of generated code.
package com.lorrotro.playmusic.musicapp.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** Song information dialog (BottomMenuDialog(context)). */
public final class DialogSongInfoBinding implements ViewBinding {
    /**
     * Root of the song information layout; getRoot returns it.
     */
    public final LinearLayout root;
    public final TextView tvAlbum;
    public final TextView tvArtist;
    public final TextView tvDuration;
    public final TextView tvGenres;
    public final TextView tvPath;
    public final TextView tvSize;
    public final TextView tvTitle;
    public final TextView closeButton;

    /**
     * The class has no inflate or bind, so callers must find all eight views themselves and pass
     * them here; nothing is checked, and the arguments must follow this parameter order, where
     * tvAlbum comes first and closeButton last.
     */
    public DialogSongInfoBinding(LinearLayout root, TextView tvAlbum, TextView tvArtist, TextView tvDuration, TextView tvGenres, TextView tvPath, TextView tvSize, TextView tvTitle, TextView closeButton) {
        this.root = root;
        this.tvAlbum = tvAlbum;
        this.tvArtist = tvArtist;
        this.tvDuration = tvDuration;
        this.tvGenres = tvGenres;
        this.tvPath = tvPath;
        this.tvSize = tvSize;
        this.tvTitle = tvTitle;
        this.closeButton = closeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
