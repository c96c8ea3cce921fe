package com.lorrotro.playmusic.musicapp.screen.common;

import com.lorrotro.playmusic.musicapp.databinding.SongItemBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one song row binding together with the adapter that created it.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
   public static final int ITEM_VIEW_TYPE = 0;
   public final SongAdapter adapter;
   public final SongItemBinding binding;

   public ItemViewHolder(SongAdapter adapter, SongItemBinding binding) {
      // The row's root view is handed to the base holder, so binding must be inflated before
      // construction.
      super(binding.root);
      this.adapter = adapter;
      this.binding = binding;
   }
}
