/*
 * Builds the artist screen's ActivityArtistBinding by hand. It inflates activity_artist with no
 * parent, finds each required child view by id, and stops at the first missing one with a
 * NullPointerException that names its resource. The included player bar and the view under
 * btnShuffle are wrapped in their own binding classes. The root and the views the screen uses are
 * then passed to the binding's constructor. ArtistActivity reaches this code only through
 * INFLATOR, which it hands to its BaseActivity2 superclass.
 */
package com.lorrotro.playmusic.musicapp.screen.artist

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.ActivityArtistBinding
import com.lorrotro.playmusic.musicapp.databinding.ContentLayoutBinding
import com.lorrotro.playmusic.musicapp.databinding.PlayerBarBinding
import androidx.viewbinding.ViewBindings as ViewLookup

object ArtistBindingInflater {
    /**
     * Exposes the private inflate as a function value, the form ArtistActivity passes to
     * BaseActivity2.
     */
    val INFLATOR: (LayoutInflater) -> ActivityArtistBinding = { inflate(it) }
    private fun inflate(layoutInflater: LayoutInflater): ActivityArtistBinding {
        // No parent and attachToRoot false, so the returned root is detached and its layout params
        // are not set from any container.
        val inflate: View = layoutInflater.inflate(R.layout.activity_artist, null, false)
        // Every lookup follows this pattern: a null result throws at once, and the lookups that
        // follow never run. The message comes from missingId.
        val albumCount = ViewLookup.findChildViewById<TextView>(inflate, R.id.albumCount)
            ?: throw NullPointerException(missingId(inflate, R.id.albumCount))
        val albumsView = ViewLookup.findChildViewById<RecyclerView>(inflate, R.id.albumList)
            ?: throw NullPointerException(missingId(inflate, R.id.albumList))
        val bgImage = ViewLookup.findChildViewById<ShapeableImageView>(inflate, R.id.bgImage)
            ?: throw NullPointerException(missingId(inflate, R.id.bgImage))
        val appbar = ViewLookup.findChildViewById<AppBarLayout>(inflate, R.id.appbar)
            ?: throw NullPointerException(missingId(inflate, R.id.appbar))
        val artistData = ViewLookup.findChildViewById<RecyclerView>(inflate, R.id.artistData)
            ?: throw NullPointerException(missingId(inflate, R.id.artistData))
        val artistName = ViewLookup.findChildViewById<TextView>(inflate, R.id.artistName)
            ?: throw NullPointerException(missingId(inflate, R.id.artistName))
        val btnAdd = ViewLookup.findChildViewById<ConstraintLayout>(inflate, R.id.btnAdd)
            ?: throw NullPointerException(missingId(inflate, R.id.btnAdd))
        val btnBack = ViewLookup.findChildViewById<ImageView>(inflate, R.id.btnBack)
            ?: throw NullPointerException(missingId(inflate, R.id.btnBack))
        val btnFolder = ViewLookup.findChildViewById<ConstraintLayout>(inflate, R.id.btnFolder)
            ?: throw NullPointerException(missingId(inflate, R.id.btnFolder))
        val btnHideOrShow = ViewLookup.findChildViewById<CollapsingToolbarLayout>(inflate, R.id.btnHideOrShow)
            ?: throw NullPointerException(missingId(inflate, R.id.btnHideOrShow))
        val btnHistory = ViewLookup.findChildViewById<CoordinatorLayout>(inflate, R.id.btnHistory)
            ?: throw NullPointerException(missingId(inflate, R.id.btnHistory))
        val btnLogout = ViewLookup.findChildViewById<View>(inflate, R.id.btnLogout)
            ?: throw NullPointerException(missingId(inflate, R.id.btnLogout))
        val btnMediaStore = ViewLookup.findChildViewById<LinearLayout>(inflate, R.id.btnMediaStore)
            ?: throw NullPointerException(missingId(inflate, R.id.btnMediaStore))
        val btnMore = ViewLookup.findChildViewById<FrameLayout>(inflate, R.id.btnMore)
            ?: throw NullPointerException(missingId(inflate, R.id.btnMore))
        val btnPlay = ViewLookup.findChildViewById<Guideline>(inflate, R.id.btnPlay)
            ?: throw NullPointerException(missingId(inflate, R.id.btnPlay))
        val btnProfile = ViewLookup.findChildViewById<ImageView>(inflate, R.id.btnProfile)
            ?: throw NullPointerException(missingId(inflate, R.id.btnProfile))
        val btnShuffle =
            ViewLookup.findChildViewById<View>(inflate, R.id.btnShuffle) ?: throw NullPointerException(missingId(inflate, R.id.btnShuffle))
        // The view found under the btnShuffle id is wrapped as a ContentLayoutBinding.
        val bind = ContentLayoutBinding.bind(btnShuffle)
        val btnShuffle2 = ViewLookup.findChildViewById<ImageView>(inflate, R.id.btnShuffle2)
            ?: throw NullPointerException(missingId(inflate, R.id.btnShuffle2))
        val btnSort = ViewLookup.findChildViewById<ImageView>(inflate, R.id.btnSort)
            ?: throw NullPointerException(missingId(inflate, R.id.btnSort))
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val constraintLayout = inflate as ConstraintLayout
        val directoryView = ViewLookup.findChildViewById<ImageView>(inflate, R.id.directoryView)
            ?: throw NullPointerException(missingId(inflate, R.id.directoryView))
        val infoAlbum = ViewLookup.findChildViewById<TextView>(inflate, R.id.infoAlbum)
            ?: throw NullPointerException(missingId(inflate, R.id.infoAlbum))
        val infoSong = ViewLookup.findChildViewById<TextView>(inflate, R.id.infoSong)
            ?: throw NullPointerException(missingId(inflate, R.id.infoSong))
        val container = ViewLookup.findChildViewById<View>(inflate, R.id.playerBar)
            ?: throw NullPointerException(missingId(inflate, R.id.playerBar))
        // ArtistActivity reaches songCount, btnPlay, btnRepeat, btnShuffle and btnSort through
        // this nested binding, not through the top-level ids.
        val playerBar = PlayerBarBinding.bind(container)
        val scrollView = ViewLookup.findChildViewById<FrameLayout>(inflate, R.id.scrollView)
            ?: throw NullPointerException(missingId(inflate, R.id.scrollView))
        val swipeRefresh = ViewLookup.findChildViewById<SwipeRefreshLayout>(inflate, R.id.swipeRefresh)
            ?: throw NullPointerException(missingId(inflate, R.id.swipeRefresh))
        val toolbarLayout = ViewLookup.findChildViewById<Toolbar>(inflate, R.id.toolbarLayout)
            ?: throw NullPointerException(missingId(inflate, R.id.toolbarLayout))
        
        // Arguments are positional and must follow ActivityArtistBinding's parameter order.
        // Several share a type, such as albumCount, artistName, infoAlbum and infoSong, which are
        // all TextViews, so swapping two of them still compiles but binds the wrong views.
        return ActivityArtistBinding(
            constraintLayout, albumCount, albumsView, appbar, artistData,
            artistName, btnBack, btnLogout, btnMediaStore, btnMore,
            btnShuffle2, directoryView, infoAlbum, infoSong, playerBar,
            scrollView, swipeRefresh, toolbarLayout
        )
    }
    /**
     * getResourceName gives the full "package:type/entry" name, so for albumCount the message ends
     * in the app package followed by ":id/albumCount".
     */
    private fun missingId(view: View, id: Int): String {
        return "Missing required view with ID: ${view.resources.getResourceName(id)}"
    }
}
