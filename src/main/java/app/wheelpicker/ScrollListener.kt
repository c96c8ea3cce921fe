package app.wheelpicker

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.j_2
import com.cheonjaeung.powerwheelpicker.android.WheelPicker
import com.lorrotro.playmusic.musicapp.screen.home.ArtistFragment
import com.lorrotro.playmusic.musicapp.screen.playing_queue.PlayingQueueActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.PlaylistActivity
import com.lorrotro.playmusic.musicapp.screen.playlist.detail.DetailPlaylistActivity
import databinding.ActivityPlayingQueueBinding
import databinding.DetailPlaylistBinding
import databinding.FragmentArtistBinding
import databinding.PlaylistActivityBinding
import kotlin.math.min

/**
 * The mode selects both the branch and the type that target is cast to. A target of the wrong type
 * throws ClassCastException on the first callback.
 */
class ScrollListener(val mode: Int, var target: Any?) : RecyclerView.OnScrollListener() {

    /**
     * Mode 0 is WHEEL_PICKER_LISTENER. With a null target the nullable cast yields null, so both
     * callbacks do nothing.
     */
    constructor() : this(0, null)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (mode) {
            WHEEL_PICKER_LISTENER -> {
                (target as WheelPicker?)?.let { wheelPicker ->
                    for (listener in wheelPicker.onScrollListeners) {
                        // Listeners receive the WheelPicker as the view, not the RecyclerView that
                        // actually scrolled.
                        listener.onScrollStateChanged(wheelPicker, newState)
                    }
                }
            }
            PLAYLIST_SCROLL_TO_TOP_MODE -> {
                (target as PlaylistActivity).run {
                    (getBinding() as PlaylistActivityBinding).textSearch.run {
                        val inputMethodManager =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                        // The keyboard is hidden on every scroll-state change, including the
                        // return to idle.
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
            SCROLL_TO_TOP_MODE -> {
                val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val pastVisibleItems = mLayoutManager.S0()
                val lastVisibleItemPosition = mLayoutManager.T0()
                (target as ArtistFragment).run {
                    adapter.lastVisibleItemPosition = lastVisibleItemPosition
                    (getBinding() as FragmentArtistBinding).run {
                        // This is re-evaluated on every scroll event, so the button hides again
                        // once pastVisibleItems is back to 0.
                        this.scrollToTop.isVisible = pastVisibleItems > 0
                    }
                }
            }
            SCROLL_PLAYING_QUEUE_MODE -> {
                val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val pastVisibleItems = mLayoutManager.S0()
                val lastVisibleItemPosition = mLayoutManager.T0()

                (target as PlayingQueueActivity).run {
                    adapter.lastVisibleItemPosition = lastVisibleItemPosition
                    (getBinding() as ActivityPlayingQueueBinding).run {
                        // During a fling, scrollState is SETTLING, so the button shows only while
                        // the user is dragging.
                        scrollToTop.isVisible = pastVisibleItems > 0
                                && recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                    }
                }

            }
            PLAYLIST_SCROLL_TO_TOP_MODE -> {
                val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val pastVisibleItems = mLayoutManager.S0()
                val lastVisibleItemPosition = mLayoutManager.T0()
                (target as PlaylistActivity).run {
                    adapter.lastVisibleItemPosition = lastVisibleItemPosition
                    (getBinding() as PlaylistActivityBinding).run {
                        this.scrollToTop.isVisible = pastVisibleItems > 0
                    }
                }
            }
            WHEEL_PICKER_LISTENER -> {
                (target as WheelPicker?)?.let { wheelPicker ->
                    for (listener in wheelPicker.onScrollListeners) {
                        listener.onScrolled(wheelPicker, dx, dy)
                    }
                }
            }
            // Mode 1 has no named constant in the companion object.
            1 -> {
                // updates the fast scroller's thumb sizes and positions
                val offsetX = recyclerView.computeHorizontalScrollOffset()
                val offsetY = recyclerView.computeVerticalScrollOffset()
                (target as j_2).run {
                    val verticalRange = s.computeVerticalScrollRange()
                    // Both conditions must hold. For example, with r = 400, a range of 2000 and a
                    // = 48, t becomes true.
                    t = verticalRange - r > 0
                            && r >= a
                    val horizontalRange = s.computeHorizontalScrollRange()
                    u = horizontalRange - q > 0
                            && q >= a
                    // If neither flag is set, the method returns before any of the values below
                    // are computed.
                    if (!t && !u) {
                        if (v != 0) {
                            l(0)
                        }
                        return
                    }
                    if (t) {
                        // Using the example above with offsetY = 0: l = (200 + 0) * 400 / 2000 =
                        // 40, and k = min(400, 160000 / 2000) = 80.
                        l = ((r / 2f + offsetY) * r / verticalRange).toInt()
                        k = min(r, r * r / verticalRange)
                    }
                    if (u) {
                        o = ((q / 2f + offsetX) * q / horizontalRange).toInt()
                        n = min(q, q * q / horizontalRange)
                    }
                    if (v == 0 || v == 1) {
                        l(1)
                    }
                }
            }
            else -> {
                val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val pastVisibleItems = mLayoutManager.S0()
                val lastVisibleItemPosition = mLayoutManager.T0()
                (target as DetailPlaylistActivity).run {
                    adapter.lastVisibleItemPosition = lastVisibleItemPosition
                    (getBinding() as DetailPlaylistBinding).run {
                        scrollToTop.isVisible = pastVisibleItems > 0
                                && recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                    }
                }

            }
        }
    }

    companion object {
        const val WHEEL_PICKER_LISTENER = 0
        const val SCROLL_TO_TOP_MODE = 2
        const val SCROLL_PLAYING_QUEUE_MODE = 3
        const val PLAYLIST_SCROLL_TO_TOP_MODE = 4
        const val DETAIL_PLAYLIST_SCROLL_TO_TOP_MODE = 5
    }
}
