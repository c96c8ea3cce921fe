/*
 * Drives three different RecyclerView lists with one class whose private viewType, fixed by the
 * constructor chosen, selects the layout inflated, the binding code and the click wiring. Callers
 * fill the public items list and then call refresh or refreshItem; each row casts its item to
 * Album, Artist or Language, so the list must hold only the type matching viewType.
 * selectedPosition has two uses: album and artist rows slide in only when they sit past it, and
 * the language row at that index is drawn as the highlighted choice. Clicks go to ClickHandler or
 * ItemClickListener objects built per row at bind time.
 */
package app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.room.AdapterClickFactory
import androidx.viewbinding.ViewBindings
import app.ui.actions.ClickHandler
import com.lorrotro.playmusic.musicapp.databinding.AlbumItemBinding
import com.lorrotro.playmusic.musicapp.databinding.ArtistItemBinding
import com.lorrotro.playmusic.musicapp.databinding.CountHeaderBinding
import com.lorrotro.playmusic.musicapp.databinding.LanguageItemBinding
import callbacks.LanguageClickCallback
import com.example.service.model.Album
import com.example.service.model.Artist
import com.google.android.material.imageview.ShapeableImageView
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.setting.language.Language
import holders.LanguageViewHolder

// viewType: 0 = albums, 1 = artists, 2 = languages
class MultiTypeListAdapter private constructor(
    private val viewType: Int,
    val source: Any,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means no row is selected: with this value the slide-in test lets every row except
     * position 0 animate, and no language row matches the highlight test.
     */
    var selectedPosition = -1
    /**
     * Album and artist rows read this list through their holder's adapter, language rows read it
     * directly; element types must match viewType or binding throws ClassCastException.
     */
    val items: ArrayList<Any> = ArrayList()

    /**
     * The AdapterClickFactory is kept as source, and this constructor gives the album list.
     */
    constructor(factory: AdapterClickFactory) : this(0, factory)
    /**
     * The Byte argument is never read; it only gives the artist list a signature distinct from the
     * album constructor, since both take an AdapterClickFactory.
     */
    constructor(factory: AdapterClickFactory, unused: Byte) : this(1, factory)
    constructor(factory: LanguageClickCallback) : this(2, factory)

    /** Rebinds the rows after a play-state change. */
    fun refresh() {
        notifyDataSetChanged()
    }

    /** Rebinds the first [count] rows. */
    fun refreshItem(count: Int) {
        // Rebinds positions 0 through count - 1 only; for example refreshItem(3) rebinds rows 0, 1
        // and 2.
        notifyItemRangeChanged(0, count)
    }

    /**
     * Every branch returns items.size, so the count does not depend on viewType.
     */
    override fun getItemCount(): Int = when (viewType) {
        0 -> items.size
        1 -> items.size
        else -> items.size
    }

    /**
     * Album and artist rows all report type 1, which onCreateViewHolder maps to the item layout
     * rather than the count header; language rows get the default type 0.
     */
    override fun getItemViewType(position: Int): Int = when (viewType) {
        0 -> 1
        1 -> 1
        else -> super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> { // AlbumAdapter binding
                when (holder) {
                    is AlbumViewHolder -> {
                        val context = holder.binding.container.context
                        // Holders are created with this adapter, so holder.adapter.items is this
                        // same list. The item is cast as nullable, so a null entry skips the click
                        // and text binding but still reaches the animation check below.
                        val adapter = holder.adapter
                        (adapter.items[position] as Album?)?.let { album ->
                            val handler = ClickHandler(1, adapter, album)
                            holder.binding.container.setOnClickListener(handler)
                            val menuHandler = ClickHandler(2, context, album)
                            holder.binding.moreButton.setOnClickListener(menuHandler)

                            holder.binding.nameText.text = album.albumName

                            // Counts of 0 or 1 take song_2 and any other count song_1: "1" shows
                            // "1 " plus song_2, "12" shows "12 " plus song_1. numberSong must be
                            // non-null and numeric, or !! or toInt throws.
                            val songString = context.getString(
                                if (album.numberSong!!.toInt() in listOf(0, 1)) {
                                    R.string.song_2
                                } else {
                                    R.string.song_1
                                }
                            )
                            val f = album.numberSong + " " + songString
                            holder.binding.countText.text = f
                        }

                        // With selectedPosition -1, position 1 gives 0 > -1 and animates while
                        // position 0 gives -1 > -1 and does not; with selectedPosition 5, only
                        // position 7 and beyond slide up.
                        if ((position - 1) > selectedPosition) {
                            val anim = AnimationUtils.loadAnimation(
                                holder.itemView.context,
                                R.anim.slide_up
                            )
                            holder.itemView.startAnimation(anim)
                        }
                    }

                    is AlbumCountViewHolder -> {
                        val adapter = holder.adapter
                        holder.binding.countText.text = adapter.items.size.toString()
                        // The total count shows only
                        // when the header sits at position 0.
                        val vis = if (position != 0) View.GONE else View.VISIBLE
                        holder.binding.countText.visibility = vis
                    }
                }
            }

            1 -> { // ArtistAdapter binding
                when (holder) {
                    is ArtistViewHolder -> {
                        val ctx = holder.binding.container.context
                        val adapter = holder.adapter
                        // Unlike the album cast, this one is non-null, so a null or non-Artist
                        // item throws.
                        val artist = adapter.items[position] as Artist

                        val clickArtist = ClickHandler(3, adapter, artist)
                        holder.binding.container.setOnClickListener(clickArtist)

                        // The name shows only when it starts with a letter and is not "unknown" in
                        // any letter case, so "2Pac" or "UNKNOWN" show the unknow_name string
                        // instead. A null name throws at !!, and an empty one throws on [0].
                        val displayName = if (artist.nameArtist!![0].isLetter() &&
                            !artist.nameArtist.equals("unknown", ignoreCase = true)
                        ) {
                            artist.nameArtist
                        } else {
                            ctx.resources.getString(R.string.unknow_name)
                        }
                        holder.binding.nameText.text = displayName

                        holder.binding.avatarImage.setImageResource(R.drawable.artist_default_ico)

                        // Mode 0 reads owner as a Context and data as a MultiTypeListAdapter,
                        // matching ctx and adapter here.
                        val itemClick = ItemClickListener(ctx, position, adapter, 0)
                        holder.binding.moreButton.setOnClickListener(itemClick)

                        // Same 0-or-1 rule as the song count, applied to numberOfAlbum, which must
                        // also be non-null and numeric.
                        val albumWord = if (listOf(0, 1).contains(
                                artist.numberOfAlbum!!.toInt()
                            )
                        ) {
                            ctx.getString(R.string.album_2)
                        } else {
                            ctx.getString(R.string.album_1)
                        }
                        holder.binding.albumCountText.text =
                            artist.numberOfAlbum + " " + albumWord

                        val songWord = if (listOf(0, 1).contains(
                                artist.numberSong!!.toInt()
                            )
                        ) {
                            ctx.getString(R.string.song_2)
                        } else {
                            ctx.getString(R.string.song_1)
                        }
                        holder.binding.songCountText.text =
                            artist.numberSong + " " + songWord

                        // Same slide-in rule as album rows.
                        if ((position - 1) > selectedPosition) {
                            val anim = AnimationUtils.loadAnimation(
                                holder.itemView.context,
                                R.anim.slide_up
                            )
                            holder.itemView.startAnimation(anim)
                        }
                    }

                    is ArtistCountViewHolder -> {
                        val adapter = holder.adapter
                        holder.binding.countText.text = adapter.items.size.toString()
                        // Same rule as the album header: only a header at position 0 shows its
                        // count.
                        val vis = if (position != 0) View.GONE else View.VISIBLE
                        holder.binding.countText.visibility = vis
                    }
                }
            }

            2 -> {
                val vh = holder as LanguageViewHolder
                val current = selectedPosition
                val lang = items[position] as Language

                with(vh.binding)  {
                    // Both branches set every style a row uses, because a recycled view keeps the
                    // previous row's background and text colour; only the row whose index equals
                    // selectedPosition gets the 10dp-corner background and highlight colour.
                    if (current == position) {
                        itemBackground.setBackgroundResource(R.drawable.bg_corner_10dp)
                        val color = Color.parseColor("#386EF4")
                        nameText.setTextColor(color)
                        checkIcon.visibility = View.GONE
                    } else {
                        itemBackground.setBackgroundResource(R.drawable.bg_corner_5dp)
                        val color = Color.parseColor("#5A5A5A")
                        nameText.setTextColor(color)
                        checkIcon.visibility = View.GONE
                    }

                    flagImage.setImageResource(lang.img)
                    nameText.text = lang.name
                    // A TextView only scrolls a marquee ellipsize while it is selected, if the
                    // layout sets one.
                    nameText.isSelected = true
                }

                // Mode 3 reads the callback back from this adapter's source, so the language list
                // must be built with the LanguageClickCallback constructor.
                val click = ItemClickListener(this, position, lang, 3)
                vh.itemView.setOnClickListener(click)
            }
        }
    }

    /**
     * itemType comes from getItemViewType, while the outer switch uses the adapter's own viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                if (itemType == 0) {
                    // header
                    val ct = parent.context
                    val view = LayoutInflater.from(ct).inflate(
                        R.layout.count_header, parent, false
                    )
                    val headerBinding = CountHeaderBinding.bind(view)
                    return AlbumCountViewHolder(this, headerBinding)
                } else {
                    // item: look up each child view, reporting the first one missing
                    val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.album_item, parent, false
                    )
                    var missingId = 2131361879
                    val moreButton = ViewBindings.findChildViewById<ImageView>(view, 2131361879)
                    if (moreButton != null) {
                        missingId = 2131361880
                        val nameText = ViewBindings.findChildViewById<TextView>(view, 2131361880)
                        if (nameText != null) {
                            missingId = 2131361881
                            val countText = ViewBindings.findChildViewById<TextView>(view, 2131361881)
                            if (countText != null) {
                                missingId = 2131362226
                                // This fourth view is only checked for presence; it is not passed
                                // to AlbumItemBinding.
                                if (ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362226) != null) {
                                    val aBinding = AlbumItemBinding(
                                        view as ConstraintLayout, moreButton, nameText, countText
                                    )
                                    return AlbumViewHolder(this, aBinding)
                                }
                            }
                        }
                    }
                    // Reached when any lookup above returns null; getResourceName turns missingId
                    // into the resource name for the message.
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
            }

            1 -> {
                return if (itemType == 0) {
                    val v = LayoutInflater.from(parent.context).inflate(
                        R.layout.count_header, parent, false
                    )
                    val headerBinding = CountHeaderBinding.bind(v)
                    ArtistCountViewHolder(this, headerBinding)
                } else {
                    val artistBinding = ArtistItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                    ArtistViewHolder(this, artistBinding)
                }
            }

            else -> {
                // The language list is the only viewType not matched above, so it lands here.
                val v = LayoutInflater.from(parent.context).inflate(
                    R.layout.language_item, parent, false
                )
                // Tracks the child being looked up, so the exception below names the first one
                // missing; children are checked in the order the binding constructor takes them.
                var missingId = 2131361980
                val checkIcon = ViewBindings.findChildViewById<ImageView>(v, 2131361980)
                if (checkIcon != null) {
                    missingId = 2131362271
                    val itemBackground = ViewBindings.findChildViewById<LinearLayout>(v, 2131362271)
                    if (itemBackground != null) {
                        missingId = 2131362273
                        val flagImage = ViewBindings.findChildViewById<ImageView>(v, 2131362273)
                        if (flagImage != null) {
                            missingId = 2131362274
                            val nameText = ViewBindings.findChildViewById<TextView>(v, 2131362274)
                            if (nameText != null) {
                                val langBinding = LanguageItemBinding(
                                    v as CardView, checkIcon, itemBackground, flagImage, nameText
                                )
                                // Language holders get no adapter reference, which is why
                                // onBindViewHolder reads this adapter's items directly for them.
                                return LanguageViewHolder(langBinding)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(missingId)
                )
            }
        }
    }

}

// The count header's total, under the name the header rows use
private val CountHeaderBinding.countText get() = tvCount
