package com.lorrotro.playmusic.musicapp.screen.album

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrotro.playmusic.musicapp.databinding.ActivityArtistBinding
import com.lorrotro.playmusic.musicapp.databinding.FragmentAlbumBinding
import com.lorrotro.playmusic.musicapp.databinding.FragmentSongBinding
import com.lorrotro.playmusic.musicapp.screen.home.AlbumFragment
import com.lorrotro.playmusic.musicapp.screen.home.HomeTabFragment

/**
 * Kind 0: the album list (nothing to show or hide). Kind 1: the artist's song list, whose
 * scroll-to-top button (directoryView) shows once the first row has scrolled away.
 * Kind 2: the Albums tab (scroll-to-top button imgAction the same way; rows up to the last one
 * shown no longer slide in when bound again). Kind 3: the Songs tab (a drag hides the search
 * keyboard; rows up to the last one shown no longer slide in).
 */
class AlbumScrollListener(
    val owner: Any,
    val binding: Any,
    val kind: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (kind == 1) {
            // A layout manager that is not linear counts as position 0 and hides the button. Kinds
            // 2 and 3 cast it instead.
            val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
            (binding as ActivityArtistBinding).directoryView.visibility =
                if (first > 0) View.VISIBLE else View.GONE
        }
        // owner and binding must match the types each kind casts to, or the scroll throws
        // ClassCastException.
        if (kind == 2) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            (owner as AlbumFragment).adapter.selectedPosition = layoutManager.findLastVisibleItemPosition()
            (binding as FragmentAlbumBinding).imgAction.visibility =
                if (layoutManager.findFirstVisibleItemPosition() > 0) View.VISIBLE else View.GONE
        }
        if (kind == 3) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            (owner as HomeTabFragment).songAdapter.lastPosition = layoutManager.findLastVisibleItemPosition()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only a user drag hides the keyboard. Flings and programmatic scrolls do not.
        if (kind == 3 && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            (owner as HomeTabFragment).hideKeyboard((binding as FragmentSongBinding).searchBarText)
        }
    }
}
