package com.lorrotro.playmusic.musicapp.screen.album

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrotro.playmusic.musicapp.databinding.FragmentAlbumBinding
import com.lorrotro.playmusic.musicapp.databinding.FragmentSongBinding
import com.lorrotro.playmusic.musicapp.screen.artist.ArtistActivity
import com.lorrotro.playmusic.musicapp.screen.home.AlbumFragment
import com.lorrotro.playmusic.musicapp.screen.home.HomeTabFragment

/**
 * Scrolling a list: rows up to the last one shown no longer slide in when they are bound again.
 * Mode 1 is the artist screen's song list, 2 the Albums tab (it also shows the scroll-to-top
 * button once the first row is gone), 3 the Songs tab (a drag also hides the search keyboard).
 */
class AlbumScrollListener(val owner: Any, val binding: Any, val mode: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (mode == 3 && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            (owner as HomeTabFragment).hideKeyboard((binding as FragmentSongBinding).searchBarText)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        when (mode) {
            1 -> (owner as ArtistActivity).songAdapter.lastPosition = lastVisible
            2 -> {
                (owner as AlbumFragment).adapter.selectedPosition = lastVisible
                (binding as FragmentAlbumBinding).imgAction.isVisible =
                    layoutManager.findFirstVisibleItemPosition() > 0
            }
            else -> (owner as HomeTabFragment).songAdapter.lastPosition = lastVisible
        }
    }
}
