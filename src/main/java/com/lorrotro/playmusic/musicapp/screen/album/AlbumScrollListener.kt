package com.lorrotro.playmusic.musicapp.screen.album

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrotro.playmusic.musicapp.databinding.ActivityArtistBinding

/**
 * Kind 0: the album list (nothing to show or hide). Kind 1: the artist's song list, whose
 * scroll-to-top button (directoryView) shows once the first row has scrolled away.
 */
class AlbumScrollListener(
    val owner: Any,
    val binding: Any,
    val kind: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (kind == 1) {
            val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
            (binding as ActivityArtistBinding).directoryView.visibility =
                if (first > 0) View.VISIBLE else View.GONE
        }
    }
}
