/*
 * Builds the home screen's view binding by hand. It inflates the home layout, looks up each child
 * view by id and passes the views, in a fixed order, to the FragmentHomeBinding constructor. If
 * any lookup finds nothing, the build stops with a NullPointerException that names the missing
 * resource, so a layout missing any checked id never yields a binding. Several views are looked up
 * only to prove they exist and are not kept in the binding.
 */
package com.lorrotro.playmusic.musicapp.screen.home

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.FragmentHomeBinding

/**
 * As a function object with no state, it can be passed wherever a (LayoutInflater) ->
 * FragmentHomeBinding factory is expected, and one instance serves every call.
 */
object HomeBindingInflater : (LayoutInflater) -> FragmentHomeBinding {
    override fun invoke(inflater: LayoutInflater): FragmentHomeBinding {
        // With a null parent and attachToRoot false, the layout's own root comes back unattached,
        // so the caller decides where it goes; with no parent, the root's layout_ attributes are
        // not turned into layout params here.
        val rootView = inflater.inflate(R.layout.fragment_home, null, false)

        // Every lookup below follows one pattern: findViewById returns null when the id is absent,
        // and the elvis branch turns that into an exception whose message holds the full resource
        // name from getResourceName.
        val playlistRecycler = rootView.findViewById<RecyclerView>(R.id.playlist_recycler)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.playlist_recycler)}")

        val recentRecycler = rootView.findViewById<RecyclerView>(R.id.recent_recycler)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.recent_recycler)}")

        // The result is dropped, so this call only proves the view exists; the add icon and title,
        // search bar, search text and search icon below are checked the same way.
        rootView.findViewById<ConstraintLayout>(R.id.ll_mainLayout)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.ll_mainLayout)}")


        // Each empty placeholder is paired with its recycler: the loaders and the search watcher
        // show one and hide the other.
        val playlistEmpty = rootView.findViewById<ConstraintLayout>(R.id.playlist_empty)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.playlist_empty)}")

        val recentEmpty = rootView.findViewById<ConstraintLayout>(R.id.recent_empty)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.recent_empty)}")

        val playlistSeeAll = rootView.findViewById<TextView>(R.id.playlist_see_all)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.playlist_see_all)}")

        val recentSeeAll = rootView.findViewById<TextView>(R.id.recent_see_all)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.recent_see_all)}")

        val playlistIcon = rootView.findViewById<ImageView>(R.id.view_playlist_icon)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.view_playlist_icon)}")

        val playlistTitle = rootView.findViewById<TextView>(R.id.view_playlist_title)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.view_playlist_title)}")

        val recentIcon = rootView.findViewById<ImageView>(R.id.view_recent_icon)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.view_recent_icon)}")

        val recentTitle = rootView.findViewById<TextView>(R.id.view_recent_title)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.view_recent_title)}")

        rootView.findViewById<ImageView>(R.id.view_add_icon)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.view_add_icon)}")

        rootView.findViewById<TextView>(R.id.view_add_title)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.view_add_title)}")

        val playlistCount = rootView.findViewById<TextView>(R.id.view_playlist_track_count)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.view_playlist_track_count)}")

        val recentCount = rootView.findViewById<TextView>(R.id.recent_track_count)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.recent_track_count)}")

        val emptyText = rootView.findViewById<TextView>(R.id.empty_text)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.empty_text)}")

        rootView.findViewById<ConstraintLayout>(R.id.search_bar)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.search_bar)}")

        val searchClear = rootView.findViewById<ImageView>(R.id.search_clear)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.search_clear)}")

        // This EditText is the field whose text drives SearchTextWatcher and whose keyboard
        // SearchClickListener hides.
        val searchTitle = rootView.findViewById<EditText>(R.id.search_title)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.search_title)}")

        rootView.findViewById<TextView>(R.id.search_txt)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.search_txt)}")

        val searchLayout = rootView.findViewById<ConstraintLayout>(R.id.search_layout)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.search_layout)}")

        rootView.findViewById<ImageView>(R.id.search_icon)

            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.search_icon)}")


        // Arguments are matched by position and must follow the constructor's parameter order;
        // swapping two views of the same type, such as two TextViews, still compiles but binds the
        // wrong view. The root cast throws ClassCastException if the layout's root is not a
        // ConstraintLayout.
        return FragmentHomeBinding(
            rootView as ConstraintLayout,
            playlistRecycler,
            recentRecycler,
            playlistEmpty,
            recentEmpty,
            playlistSeeAll,
            recentSeeAll,
            playlistIcon,
            playlistTitle,
            recentIcon,
            recentTitle,
            playlistCount,
            recentCount,
            emptyText,
            searchClear,
            searchTitle,
            searchLayout
        )
    }
}
