package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorrotro.playmusic.musicapp.screen.home.AlbumFragment
import com.lorrotro.playmusic.musicapp.screen.home.ArtistFragment

/** Pull to refresh of the Albums (kind 26) and Artists (kind 27) tabs: reloads with the spinner. */
class RefreshListener(val kind: Int, val target: Any) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Any kind other than 26 is treated as the Artists tab, so target must then be an
        // ArtistFragment.
        when (kind) {
            26 -> (target as AlbumFragment).onStateChanged(true)
            else -> (target as ArtistFragment).onStateChanged(true)
        }
    }
}
