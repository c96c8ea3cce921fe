package com.lorrotro.playmusic.musicapp.screen.home;

import databinding.FragmentHomeBinding;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.T;

/**
 * Scroll listener that hides the keyboard for the home search field whenever the list scroll state
 * changes.
 */
public final class HomeScrollListener extends T {
   public final int action;
   public final PlaylistHomeFragment fragment;
   public final FragmentHomeBinding viewBinding;

   public HomeScrollListener(PlaylistHomeFragment fragment, FragmentHomeBinding viewBinding, int action) {
      this.action = action;
      this.fragment = fragment;
      this.viewBinding = viewBinding;
   }

   @Override
   public final void a(RecyclerView recyclerView, int newState) {
      switch(this.action) {
      // Both branches do the same thing; action does not change the behaviour.
      case 0:
         EditText searchField = this.viewBinding.searchEditText;
         // Every scroll-state change calls this, not only the start of a drag.
         this.fragment.hideKeyboard(searchField);
         return;
      default:
         EditText field = this.viewBinding.searchEditText;
         this.fragment.hideKeyboard(field);
      }
   }
}
