package com.lorrotro.playmusic.musicapp.screen.common;

import databinding.ArtistItemBinding;

import androidx.recyclerview.widget.g0_2;

/**
 * Holds one artist row binding together with the adapter that created it.
 */
public final class ItemViewHolder extends g0_2 {
   public static final int ITEM_VIEW_TYPE = 0;
   public final SongAdapter type;
   public final ArtistItemBinding binding;

   public ItemViewHolder(SongAdapter adapter, ArtistItemBinding binding) {
      // The row's root view is handed to the base holder, so binding must be inflated before
      // construction.
      super(binding.root);
      this.type = adapter;
      this.binding = binding;
   }
}
