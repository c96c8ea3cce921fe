/*
 * Inflates the playlist screen layout and builds its binding by looking up each required child
 * view by ID in a fixed order. Lookup stops at the first view that is absent, and the ID held in i
 * at that point becomes the resource name in the thrown exception. Only when every lookup succeeds
 * is an ActivityPlaylistBinding returned, holding the root plus nine of the found views. Thirteen
 * views are checked in all, and the binding receives them in its own argument order rather than
 * the lookup order.
 */
package com.lorrotro.playmusic.musicapp.screen.playlist

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.ActivityPlaylistBinding
import com.lorrotro.playmusic.musicapp.databinding.ContentLayoutBinding

/**
 * Implements Function1, so the object itself can be passed wherever a function from LayoutInflater
 * to ActivityPlaylistBinding is expected, with no wrapper lambda needed.
 */
object ActivityPlaylistBindingInflater :
    Function1<LayoutInflater, ActivityPlaylistBinding> {
    override fun invoke(layoutInflater: LayoutInflater): ActivityPlaylistBinding {
        // The null parent and false attach flag leave the inflated tree detached from any parent,
        // so whoever receives the binding's root has to attach it.
        val inflate = layoutInflater.inflate(R.layout.activity_playlist, null, false)
        // i always holds the ID of the lookup in progress, so a failed check reports exactly that
        // view; for example, if song_list is found but back is not, i is R.id.back when the
        // nesting falls through to the throw.
        var i = R.id.song_list
        val songList = inflate.findViewById<RecyclerView>(i)
        if (songList != null) {
            i = R.id.back
            val back = inflate.findViewById<ImageView>(i)
            if (back != null) {
                i = R.id.base_view
                // base_view must be present for inflation to succeed.
                val findViewById = inflate.findViewById<ConstraintLayout>(i)
                if (findViewById != null) {
                    i = R.id.ad_view_container
                    val adView = inflate.findViewById<FrameLayout>(i)
                    if (adView != null) {
                        i = R.id.content_layout
                        val findViewById2 = inflate.findViewById<View>(i)
                        if (findViewById2 != null) {
                            ContentLayoutBinding.bind(findViewById2)
                            i = R.id.refresh
                            val refresh = inflate.findViewById<SwipeRefreshLayout>(i)
                            if (refresh != null) {
                                i = R.id.search_bar
                                val searchBar = inflate.findViewById<ConstraintLayout>(i)
                                if (searchBar != null) {
                                    i = R.id.back_from_search_bar
                                    val backFromSearchBar = inflate.findViewById<ImageView>(i)
                                    if (backFromSearchBar != null) {
                                        i = R.id.search_bar_text
                                        val searchBarText = inflate.findViewById<EditText>(i)
                                        if (searchBarText != null) {
                                            i = R.id.searchBarTopLayout
                                            val searchBarTopLayout =
                                                inflate.findViewById<ConstraintLayout>(i)
                                            if (searchBarTopLayout != null) {
                                                i = R.id.song_count
                                                val songCount = inflate.findViewById<ImageView>(i)
                                                if (songCount != null) {
                                                    i = R.id.song_number
                                                    val songNumber = inflate.findViewById<TextView>(i)
                                                    if (songNumber != null) {
                                                        i = R.id.than_playlist
                                                        val thanPlaylist =
                                                            inflate.findViewById<ImageView>(i)
                                                        if (thanPlaylist != null) {
                                                            i = R.id.toolbar
                                                            val toolbar =
                                                                inflate.findViewById<FrameLayout>(i)
                                                            if (toolbar != null) {
                                                                // The cast requires the layout's root element to be
                                                                // a ConstraintLayout; any other root type raises
                                                                // ClassCastException here instead of the
                                                                // missing-view error.
                                                                return ActivityPlaylistBinding(
                                                                    inflate as ConstraintLayout,
                                                                    songList,
                                                                    back,
                                                                    adView,
                                                                    refresh,
                                                                    searchBar,
                                                                    backFromSearchBar,
                                                                    searchBarText,
                                                                    songCount,
                                                                    toolbar
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID in i
        // into its package:type/name form, so the message names the first missing view rather than
        // a bare number.
        throw NullPointerException(
            "Missing required view with ID: ".plus(inflate.resources.getResourceName(i))
        )
    }
}
