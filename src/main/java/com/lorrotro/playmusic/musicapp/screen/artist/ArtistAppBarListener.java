/*
 * Reacts to app bar scrolling on the artist screen. btnMediaStore shows unless the bar is fully
 * collapsed. artistName always shows the name fixed at construction, and the toolbar layout turns
 * transparent on collapse.
 */
package com.lorrotro.playmusic.musicapp.screen.artist;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.example.service.model.Artist;

import com.lorrotro.playmusic.musicapp.databinding.ActivityArtistBinding;

public final class ArtistAppBarListener implements com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    public final ActivityArtistBinding binding;
    public final String name;

    public ArtistAppBarListener(ActivityArtistBinding activityArtistBinding, String name) {
        this.binding = activityArtistBinding;
        this.name = name;
    }

    @Override
    public final void onOffsetChanged(com.google.android.material.appbar.AppBarLayout appBarLayout, int verticalOffset) {
        Artist artist = ArtistActivity.artist;
        // The header stays visible until the app bar is fully collapsed.
        boolean isShow = Math.abs(verticalOffset) != this.binding.appbar.getTotalScrollRange();
        // With a scroll range of 400, offsets from 0 to -399 keep the button visible and -400 sets
        // it to GONE, which frees its layout space.
        this.binding.btnMediaStore.setVisibility(isShow ? View.VISIBLE : View.GONE);
        String str = this.name;
        TextView textView = this.binding.artistName;
        if (isShow) {
            textView.setText(str);
        } else {
            textView.setText(str);
            // Expanding again does not change the toolbar layout's color here.
            this.binding.toolbarLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
