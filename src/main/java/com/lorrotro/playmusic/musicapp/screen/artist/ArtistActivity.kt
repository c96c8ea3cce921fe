/*
 * Shows one artist's songs and albums. loadArtist reads them on the IO dispatcher, keeps the songs
 * in songs and the artist's albums in albums, then fills both adapters and the count labels on the
 * main thread. The artist comes from the static artist field, which both onCreate and loadArtist
 * read. ArtistActionListener instances wired in onCreate and onStart handle the buttons and share
 * songs, tracks and playState with this class. A broadcast receiver is registered in onStart and
 * removed in onStop, and ad controllers are looked up by key in onResume and finish.
 */
package com.lorrotro.playmusic.musicapp.screen.artist

import app.ads.AdController
import ads.AdRegistry
import app.ui.actions.AlbumAdapter
import android.annotation.SuppressLint
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.AdapterClickFactory
import app.ui.binding.AdShowCallback
import com.example.service.model.Album
import com.example.service.model.Artist
import com.example.service.model.Audio
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.ActivityArtistBinding
import com.lorrotro.playmusic.musicapp.screen.album.AlbumScrollListener
import com.lorrotro.playmusic.musicapp.screen.base.BaseActivity2
import androidx.core.content.ContextCompat as ReceiverCompat
import com.lorrotro.playmusic.musicapp.screen.artist.ArtistAppBarListener as ArtistOffsetListener
import com.lorrotro.playmusic.musicapp.screen.artist.ArtistPlaybackToggleListener as PlayerBarClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lifecycle.MediaQueries
import app.lifecycle.PlayerQueue
import app.playlist.PlaylistDbReader
import app.receiver.BroadcastRouter
import app.adapter.MediaListAdapter

/**
 * The suppression covers the setText calls below that build label text by concatenation.
 */
@SuppressLint("SetTextI18n")
class ArtistActivity : BaseActivity2<ActivityArtistBinding>(ArtistBindingInflater.INFLATOR) {
    val songAdapter = MediaListAdapter(PlaylistDbReader(5))
    val albumAdapter = AlbumAdapter(
        AdapterClickFactory(
            6,
            this
        )
    )
    /**
     * Holds the artist's songs; ArtistActionListener refills it in place with the shuffled queue,
     * so it must stay the same list object.
     */
    val songs = ArrayList<Audio>()
    /**
     * Typed Any and read through casts; it starts as an empty list, and loadArtist replaces it
     * with every song from MediaQueries.getSongs.
     */
    var tracks: Any = emptyList<Any>()
    /**
     * Starts as the same empty list as tracks, so the List casts in onStart and onResume work
     * before loadArtist finishes; loadArtist then replaces it with the filtered albums.
     */
    var albums: Any = tracks
    /**
     * Registered in onStart and unregistered in onStop; the two calls must stay paired, because
     * unregistering a receiver that was never registered throws.
     */
    val playStateReceiver = BroadcastRouter(
        9,
        this
    )

    override fun finish() {
        // A different key from the one onResume loads; the controller is destroyed before the
        // screen closes.
        val adController = AdRegistry.ads.get("6A97EE161B534940E5664A3C8146BE9F") as AdController?
        if (adController != null) {
            adController.destroy()
        }
        super.finish()
    }

    /**
     * setCount ignores its argument and only redraws, so these calls refresh both lists.
     */
    override fun updateCounts() {
        super.updateCounts()
        val size = (albums as List<*>).size
        this.albumAdapter.setCount(size)
        val size2 = this.songs.size
        this.songAdapter.setCount(size2)
    }

    fun loadArtist() {
        try {
            // A null or non-numeric artistId throws here and lands in the catch, so no load starts
            // and the refresh spinner is never turned on.
            val parseLong = artist.artistId!!.toLong()
            binding.swipeRefresh.setRefreshing(true)
            // Songs and albums are read on the IO dispatcher, the lists are filled on the main thread;
            // the screen's scope ends the work when the screen is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                val songsByArtist = MediaQueries.getArtistSongs(
                    parseLong,
                    this@ArtistActivity
                )
                // An artist with no songs closes the screen on the main thread, with the same
                // transition as the back button, and skips the album query.
                if (songsByArtist.isEmpty()) {
                    CoroutineScope(Dispatchers.Main).launch {
                        finish()
                        overridePendingTransition(R.anim.zoom_enter, R.anim.slide_out_bottom)
                    }
                    return@launch
                }
                val allAlbums = MediaQueries.getAlbums(this@ArtistActivity)
                val arrayList = ArrayList<Album>()
                // Albums are matched by exact, case-sensitive equality of the album's artist to
                // the artist's name: with "Queen", an album whose artist is "queen" is left out.
                for (next in allAlbums) {
                    if (next.artist == artist.nameArtist) {
                        arrayList.add(next)
                    }
                }
                // Both fields are written from the IO thread before the main-thread block reads
                // them.
                this@ArtistActivity.albums = arrayList
                this@ArtistActivity.tracks = MediaQueries.getSongs(this@ArtistActivity)
                withContext(Dispatchers.Main) {
                    this@ArtistActivity.songs.clear()
                    this@ArtistActivity.songs.addAll(songsByArtist)
                    binding.artistData.setAdapter(songAdapter)
                    binding.albumList.setAdapter(albumAdapter)
                    // The adapter gets a snapshot copy, so later changes to songs need another
                    // setItems call to show.
                    songAdapter.setItems(songs.toList())
                    // Counts 0 and 1 take the singular label: 1 song gives "1 " plus label_song, 7
                    // songs give "7 " plus label_songs.
                    val countText = getString(
                        if (listOf(0, 1).contains(songs.size)) R.string.label_song else R.string.label_songs
                    )
                    binding.playerBar.songCount.setText("${songs.size} $countText")
                    binding.infoSong.setText("${songs.size} $countText")
                    // With no albums, the album row and its count are hidden; a later reload that
                    // finds albums shows them again.
                    if ((albums as List<*>).isEmpty()) {
                        binding.albumList.setVisibility(View.GONE)
                        binding.albumCount.setVisibility(View.GONE)
                    } else {
                        binding.albumList.setVisibility(View.VISIBLE)
                        binding.albumCount.setVisibility(View.VISIBLE)
                    }
                    val albumItems = (albums as Iterable<Album>).toList()
                    albumAdapter.albums.clear()
                    albumAdapter.albums.addAll(albumItems)
                    albumAdapter.notifyDataSetChanged()
                    // The spinner is turned off only here; the empty-songs path closes the screen
                    // instead.
                    binding.swipeRefresh.setRefreshing(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The load starts before the labels and listeners below are set; pulling to refresh runs
        // the same load again.
        loadArtist()
        binding.swipeRefresh.setOnRefreshListener(
            { loadArtist() }
        )
        // With no album count, this holds the whole text "0 " plus album. Otherwise it is only the
        // label, singular for "0" or "1" and plural for anything else; a non-numeric count makes
        // toInt throw, and nothing here catches it.
        val string: String = if (artist.numberOfAlbum.isNullOrEmpty()) {
            "0 " + getString(R.string.album)
        } else {
            if (listOf(0, 1).contains(artist.numberOfAlbum!!.toInt())) {
                getString(R.string.album)
            } else {
                getString(R.string.albums)
            }
        }
        // nameArtist must be non-null and non-empty, or this line throws. A name is shown only if
        // it starts with a letter and does not contain "unknown" in any case: "2Pac" or
        // "<Unknown>" shows R.string.unknown.
        val string2 = if (artist.nameArtist!!.get(0).isLetter() && !artist.nameArtist!!.contains(
                "unknown",
                true
            )
        ) {
            artist.nameArtist!!
        } else {
            getResources().getString(R.string.unknown)
        }

        val joinToString = "On create: ${artist.nameArtist} and $string2"
        println(joinToString)
        // With a count of "3" this gives "3 " plus albums; with no count, string already carries
        // its "0 " prefix. infoAlbum gets the same text.
        val string3 =
            if (artist.numberOfAlbum.isNullOrEmpty()) string else "${artist.numberOfAlbum} $string"
        binding.albumCount.setText(string3)
        binding.infoAlbum.setText(
            if (!artist.numberOfAlbum.isNullOrEmpty()) "${artist.numberOfAlbum} $string" else string
        )
        binding.artistName.setText(string2)
        binding.artistName.setSelected(true)
        binding.btnBack.setOnClickListener(
            ArtistActionListener(
                this,
                0
            )
        )
        // The album row scrolls sideways, in normal order.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.albumList.setLayoutManager(layoutManager)
        // The app bar listener gets the display name chosen above, not the raw artist name.
        val horizontalScrollListener = ArtistOffsetListener(
            binding,
            string2
        )
        binding.appbar.addOnOffsetChangedListener(horizontalScrollListener)
        binding.btnShuffle2.setOnClickListener(
            ArtistActionListener(
                this,
                1
            )
        )

        binding.directoryView.setOnClickListener(
            ArtistActionListener(
                this,
                2
            )
        )

        val albumScrollListener = AlbumScrollListener(
            this,
            binding,
            1
        )
        binding.artistData.addOnScrollListener(albumScrollListener)
    }

    override fun onResume() {
        super.onResume()
        val adController = AdRegistry.ads.get("B7A18D3AF09910E8941DD24492FD7CB7") as AdController?
        if (adController != null) {
            // The callback is set before load so it is in place when the load completes.
            adController.callback = AdShowCallback(adController, this, 5)
            adController.load()
        }
        // Redraws both lists when the screen comes back to the front.
        val size = (albums as List<*>).size
        this.albumAdapter.setCount(size)
        val size2 = this.songs.size
        this.songAdapter.setCount(size2)
    }

    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter()
        // The same action string the shuffle click broadcasts, so a shuffle on this screen reaches
        // playStateReceiver.
        intentFilter.addAction(
            "com.example.musicapp.playstatechanged".replace(
                "com.example.musicapp",
                "lorrotro.mp3player.playmusic.musicplayer"
            )
        )
        intentFilter.addAction("ACTION_FINISH_DOWNLOAD")
        val broadcastReceiver = this.playStateReceiver
        // On API 33 and newer, the framework call takes the receiver export flag directly. Older
        // versions go through the compat helper. Not exported: only the app's own broadcasts arrive.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(broadcastReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
        } else {
            ReceiverCompat.registerReceiver(
                this,
                broadcastReceiver,
                intentFilter,
                ReceiverCompat.RECEIVER_NOT_EXPORTED
            )
        }
        val size = this.songs.size
        this.songAdapter.setCount(size)
        val size2 = (albums as List<*>).size
        this.albumAdapter.setCount(size2)
        // Each start resets playState; only the shuffle click sets it to 1.
        playState = 0

        binding.playerBar.songCount.setVisibility(View.VISIBLE)
        binding.playerBar.btnPlay.setVisibility(View.VISIBLE)
        binding.playerBar.btnPlay.setOnClickListener(
            ArtistActionListener(
                this,
                3
            )
        )
        var currentService = PlayerQueue.service
        val drawable: Int
        // Repeat mode 1 shows the repeat-one icon and 2 the repeat-all icon; any other value, or
        // no service at all, shows repeat off.
        when (currentService?.repeatMode ?: 0) {
            1 -> drawable = R.drawable.ic_repeat_mode_one
            2 -> drawable = R.drawable.ic_repeat_mode_all
            else -> drawable = R.drawable.ic_repeat_mode_off
        }
        binding.playerBar.btnRepeat.setImageResource(drawable)
        binding.playerBar.btnRepeat.setOnClickListener(
            PlayerBarClickListener(
                binding.playerBar,
                0
            )
        )
        binding.playerBar.btnShuffle.setOnClickListener(
            ArtistActionListener(
                this,
                4
            )
        )
        // Action 5 has no case of its own in ArtistActionListener, so it falls to the sort dialog.
        binding.playerBar.btnSort.setOnClickListener(
            ArtistActionListener(
                this,
                5
            )
        )
    }

    override fun onStop() {
        super.onStop()
        val broadcastReceiver = this.playStateReceiver
        unregisterReceiver(broadcastReceiver)
    }

    companion object {
        /**
         * Static, so it is shared by every ArtistActivity instance and outlives them.
         */
        @JvmField
        var playState: Int = 0
        /**
         * Must be set before the screen is created; onCreate dereferences nameArtist without a
         * null check.
         */
        @JvmField
        var artist: Artist = Artist()
    }
}

/** The adapters count straight from their lists; a count change only needs a redraw. */
fun androidx.recyclerview.widget.RecyclerView.Adapter<*>.setCount(count: Int) = notifyDataSetChanged()
