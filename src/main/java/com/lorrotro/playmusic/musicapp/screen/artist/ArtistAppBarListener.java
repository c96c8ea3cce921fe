package com.lorrotro.playmusic.musicapp.screen.artist;

import android.view.View;
import android.widget.TextView;

import com.example.service.model.Artist;

import databinding.ActivityArtistBinding;

public final class ArtistAppBarListener implements W3.d_2 {
    public final ActivityArtistBinding binding;
    public final String name;

    /**
     * The title comes from name, fixed at construction, not from ArtistActivity.artist.
     */
    public ArtistAppBarListener(ActivityArtistBinding activityArtistBinding, String name) {
        this.binding = activityArtistBinding;
        this.name = name;
    }

    @Override
    public final void a(int verticalOffset) {
        Artist artist = ArtistActivity.artist;
        // The header stays visible until the app bar is fully collapsed.
        boolean isShow = Math.abs(verticalOffset) != this.binding.appBarLayout.getTotalScrollRange();
        this.binding.headerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        String str = this.name;
        TextView textView = this.binding.titleText;
        if (isShow) {
            // Both branches set the same text; only visibility and the top bar color differ.
            textView.setText(str);
        } else {
            textView.setText(str);
            // When collapsed, the top bar gets color 0, which is fully transparent. Nothing here
            // restores it when the header returns.
            this.binding.topBar.setBackgroundColor(0);
        }
    }
}
