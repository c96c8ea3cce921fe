/*
 * Reacts to app bar scrolling on the album screen. headerView shows while the bar is not fully
 * collapsed and is removed when it is. titleText gets the current album name in both states.
 */
package com.lorrotro.playmusic.musicapp.screen.album;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.example.service.model.Album;

import com.lorrotro.playmusic.musicapp.databinding.AlbumBinding;

public final class AlbumAppBarListener implements com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    public final AlbumBinding binding;

    public AlbumAppBarListener(AlbumBinding albumBinding) {
        this.binding = albumBinding;
    }

    @Override
    public final void onOffsetChanged(com.google.android.material.appbar.AppBarLayout appBarLayout, int verticalOffset) {
        Album album = AlbumActivity.currentAlbum;
        // The header stays visible until the app bar is fully collapsed.
        boolean isShow = Math.abs(verticalOffset) != this.binding.appBarLayout.getTotalScrollRange();
        // With a scroll range of 300, offsets from 0 to -299 show the header and -300 hides it;
        // GONE frees its layout space.
        this.binding.headerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        TextView textView = this.binding.titleText;
        if (isShow) {
            // AlbumActivity.currentAlbum must be set before any offset change, since both branches
            // call getAlbumName on it.
            textView.setText(AlbumActivity.currentAlbum.getAlbumName());
        } else {
            textView.setText(AlbumActivity.currentAlbum.getAlbumName());
            // Only a full collapse changes topBar's color; expanding again leaves it as it is
            // here.
            this.binding.topBar.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
