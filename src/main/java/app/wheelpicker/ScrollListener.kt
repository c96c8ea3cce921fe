/*
 * Routes RecyclerView scroll callbacks to one of several screens chosen by mode, casting target to
 * that screen's type on every callback. In wheel-picker mode, both callbacks are forwarded
 * unchanged to the picker's own scroll listeners. In the list modes, onScrolled reads the first
 * and last visible rows from a LinearLayoutManager, stores the last one on the screen's adapter
 * and, for some screens, toggles a scroll-to-top control. The playlist mode also hides the soft
 * keyboard on every scroll-state change.
 */
package app.wheelpicker

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cheonjaeung.powerwheelpicker.android.WheelPicker
import com.lorrotro.playmusic.musicapp.screen.home.ArtistFragment
import com.lorrotro.playmusic.musicapp.screen.common.SongAdapter
import com.lorrotro.playmusic.musicapp.screen.playing_queue.PlayingQueueActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.PlaylistActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.detail.DetailPlaylistActivity
import kotlin.math.min

/**
 * mode is fixed at construction and picks the branch in both callbacks; target can be replaced
 * later, and its required type depends on mode.
 */
class ScrollListener(val mode: Int, var target: Any?) : RecyclerView.OnScrollListener() {

    /**
     * Gives mode 0 (WHEEL_PICKER_LISTENER) with a null target, so both callbacks do nothing until
     * target is set to a WheelPicker.
     */
    constructor() : this(0, null)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (mode) {
            WHEEL_PICKER_LISTENER -> {
                (target as WheelPicker?)?.let { wheelPicker ->
                    for (listener in wheelPicker.onScrollListeners) {
                        // The picker itself, not the inner recyclerView, is passed as the source
                        // to each registered listener.
                        listener.onScrollStateChanged(wheelPicker, newState)
                    }
                }
            }
            // Any state change, whether drag start, settling or idle, hides the keyboard for the
            // search bar.
            PLAYLIST_SCROLL_TO_TOP_MODE -> {
                (target as PlaylistActivity).run {
                    binding.searchBarText.run {
                        // Inside these run blocks, getSystemService resolves on the activity and
                        // windowToken on the search bar view; flag 0 asks for no special hide
                        // behaviour.
                        val inputMethodManager =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                        inputMethodManager.hideSoftInputFromWindow(
                            windowToken,
                            0
                        )
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            // Only modes 2, 3, 4 and 0 have their own branch; every other value, including 5,
            // reaches the else branch below.
            SCROLL_TO_TOP_MODE -> {
                val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition()
                (target as ArtistFragment).run {
                    adapter.selectedPosition = lastVisibleItemPosition
                    binding.run {
                        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) on an
                        // empty list, so the control stays hidden then, as it does while row 0 is
                        // still the first visible row.
                        this.imgAction.isVisible = pastVisibleItems > 0
                    }
                }
            }
            SCROLL_PLAYING_QUEUE_MODE -> {
                val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition()

                (target as PlayingQueueActivity).run {
                    (recyclerView.adapter as SongAdapter).lastAnimatedPosition = lastVisibleItemPosition
                    binding.run {
                        // The control shows only while the user is dragging; a later onScrolled
                        // during fling or settling hides it again.
                        scrollToTop.isVisible = pastVisibleItems > 0
                                && recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                    }
                }

            }
            PLAYLIST_SCROLL_TO_TOP_MODE -> {
                val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition()
                (target as PlaylistActivity).run {
                    adapter.lastPosition = lastVisibleItemPosition
                }
            }
            WHEEL_PICKER_LISTENER -> {
                (target as WheelPicker?)?.let { wheelPicker ->
                    for (listener in wheelPicker.onScrollListeners) {
                        // dx and dy are passed through unchanged, with the picker as the source.
                        listener.onScrolled(wheelPicker, dx, dy)
                    }
                }
            }
            else -> {
                // Handles DETAIL_PLAYLIST_SCROLL_TO_TOP_MODE and any other mode value without a
                // branch, such as 1.
                val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition()
                (target as DetailPlaylistActivity).run {
                    adapter.lastPosition = lastVisibleItemPosition
                    binding.run {
                        scrollToTop.isVisible = pastVisibleItems > 0
                                && recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                    }
                }

            }
        }
    }

    /**
     * Mode values for the constructor; onScrolled has no branch naming 5, so
     * DETAIL_PLAYLIST_SCROLL_TO_TOP_MODE is served by its else branch.
     */
    companion object {
        const val WHEEL_PICKER_LISTENER = 0
        const val SCROLL_TO_TOP_MODE = 2
        const val SCROLL_PLAYING_QUEUE_MODE = 3
        const val PLAYLIST_SCROLL_TO_TOP_MODE = 4
        const val DETAIL_PLAYLIST_SCROLL_TO_TOP_MODE = 5
    }
}
