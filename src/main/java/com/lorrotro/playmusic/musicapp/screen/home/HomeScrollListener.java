/*
 * Hides the soft keyboard for the home screen's search field whenever a list's scroll state
 * changes, so starting to scroll ends typing. Both switch branches do the same thing, so the
 * action number passed in does not change behaviour.
 */
package com.lorrotro.playmusic.musicapp.screen.home;

import com.lorrotro.playmusic.musicapp.databinding.FragmentHomeBinding;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

public final class HomeScrollListener extends RecyclerView.OnScrollListener {
   public final int action;
   public final HomeFragment fragment;
   public final FragmentHomeBinding viewBinding;

   public HomeScrollListener(HomeFragment fragment, FragmentHomeBinding viewBinding, int action) {
      this.action = action;
      this.fragment = fragment;
      this.viewBinding = viewBinding;
   }

   @Override
   public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      switch(this.action) {
      case 0:
         EditText searchField = this.viewBinding.searchTitle;
         this.fragment.hideKeyboard(searchField);
         return;
      default:
         EditText field = this.viewBinding.searchTitle;
         this.fragment.hideKeyboard(field);
      }
   }
}
