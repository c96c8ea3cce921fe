/*
 * Feeds a RecyclerView from one shared items list in one of three modes fixed at construction:
 * modes 0 and 2 show Audio rows in a SongViewHolder, and mode 1 shows Playlist rows in a
 * PlaylistViewHolder. onCreateViewHolder picks the holder by mode. onBindViewHolder reads the item
 * and the search text back through the holder's listener, fills titles, artists and track counts,
 * and wires the click handlers. For audio rows it asks PlayerQueue.service for the current audio
 * and marks the row whose path matches with a Lottie animation and accent colors. setItems,
 * updateItems and setPlaylist replace the whole list and rebind every row, while refresh rebinds
 * without changing the data.
 */
package app.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.lorrotro.playmusic.musicapp.databinding.SongItemBinding
import com.lorrotro.playmusic.musicapp.databinding.PlaylistItemBinding
import app.factory.ProviderSwitch
import app.lifecycle.PlayerQueue
import app.playlist.PlaylistViewHolder
import app.ui.actions.ClickHandler
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.example.service.model.Audio
import com.example.service.model.Playlist
import com.example.service.service.MusicService
import com.example.service.utils.DisplayMode
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.common.DelayedAnimationRefresh
import com.lorrotro.playmusic.musicapp.screen.common.SongViewHolder
import com.lorrotro.playmusic.musicapp.screen.common.ValueSetter
import com.lorrotro.playmusic.musicapp.screen.playlist.PlaylistCallback
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor that is called decides the mode, and type is a val, so an adapter builds one
 * kind of holder for its whole life.
 */
class MediaListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds Audio objects in modes 0 and 2 and Playlist objects in mode 1; binding casts each
     * element to that type, so an element of the other kind throws ClassCastException when its row
     * is bound.
     */
    val items: MutableList<Any> = mutableListOf()

    /**
     * Holds the constructor argument in modes 0 and 1, and DisplayMode.PLAYLIST in mode 2.
     */
    val source: Any

    /**
     * Set to 0 by the function constructor, 1 by the PlaylistCallback constructor and 2 by the
     * ProviderSwitch constructor; every method below branches on it, with mode 2 handled by the
     * else branches.
     */
    val type: Int

    /**
     * Holds either the search text or a Playlist. setPlaylist and the mode-2 constructor store a
     * Playlist. Rows bound in modes 0 and 1 cast this to String to find the text to highlight,
     * while the mode-2 bind path never reads it.
     */
    var query: Serializable = ""

    /**
     * Rows whose position is greater than this slide in when bound. It starts at -1, so position 0
     * and every later row animate. setItems, updateItems and setPlaylist raise it to 9999, after
     * which only positions of 10000 and above would animate.
     */
    var lastPosition = -1

    /**
     * Every branch yields items.size, which is 0 for an empty list, so the row count always
     * matches the list.
     */
    override fun getItemCount(): Int {
        return when (this.type) {
            0 -> {
                items.size
            }
            1 -> {
                items.size
            }
            else -> {
                if (items.isEmpty()) {
                    0
                } else {
                    items.size
                }
            }
        }
    }

    /**
     * Mode 2 reports view type 1 for every row, and the other modes report the default of 0;
     * onCreateViewHolder ignores viewType and chooses the holder by mode.
     */
    override fun getItemViewType(position: Int): Int {
        return when (this.type) {
            2 -> 1
            else -> super.getItemViewType(position)
        }
    }

    /**
     * A holder whose class does not fit the mode is left unbound. The three branches differ in row
     * content, click codes and how the playing mark is drawn.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.type) {
            0 -> {
                if (holder is SongViewHolder) {
                    val viewHolder: SongViewHolder = holder
                    // Items and query are read through the holder's listener rather than through
                    // this; onCreateViewHolder passes this when it builds the holder.
                    val adapter: MediaListAdapter = viewHolder.listener
                    val item: Audio = adapter.items[position] as Audio
                    val path: String? = item.mediaObject?.path
                    // Keeps the text after the last slash, so "/music/a.mp3" gives "a.mp3". A path
                    // without a slash has lastIndexOf -1, so the start index is 0 and the whole
                    // path is kept.
                    val fileName: String? = path?.substring(
                        path.lastIndexOf('/') + 1,
                        path.length
                    )
                    var shownTitle: String? = item.mediaObject?.title
                    // An empty tag title counts as missing, so the file name is shown instead;
                    // when the path is also null, the title stays null.
                    if (shownTitle.isNullOrEmpty()) {
                        shownTitle = fileName
                    }
                    val binding: SongItemBinding = viewHolder.binding
                    // The cover is set back to the default icon on each bind, so a reused holder
                    // starts from the same image.
                    binding.cover.setImageResource(
                        R.drawable.icon_music
                    )
                    val timeSong: String? = item.timeSong
                    binding.timeText.text = timeSong
                    // The artist is shown only when it is non-empty, starts with a letter and does
                    // not contain "unknown" in any case. For example, "<unknown>" and "1 band"
                    // both fall back to the localized unknown string.
                    val txtUnknown: String? =
                        if (!item.artist.isNullOrEmpty() && Character.isLetter(item.artist!![0]) && !item.artist!!.contains(
                                "unknown",
                                ignoreCase = true
                            )
                        ) {
                            item.artist
                        } else {
                            viewHolder.context.resources.getString(R.string.unknown)
                        }
                    binding.artistText.text = txtUnknown
                    binding.titleText.text = shownTitle
                    // Mode-0 rows pass rowKind 2 to the row click listener, and mode-2 rows pass
                    // 3.
                    binding.itemLayout.setOnClickListener(
                        AudioClickListener(
                            adapter = adapter,
                            position = position,
                            rowKind = 2
                        )
                    )

                    // Mode-0 rows pass mode 1 with the holder as owner, and playlist rows pass
                    // mode 2 with a Context as owner.
                    binding.moreButton.setOnClickListener(
                        ItemClickListener(
                            owner = viewHolder,
                            position = position,
                            data = adapter,
                            mode = 1
                        )
                    )

                    val service: MusicService? = PlayerQueue.service
                    // With no service, the current audio falls back to Audio.EMPTY_SONG, so the
                    // path comparison below runs without a null branch.
                    val currentSong: Audio = service?.getCurrentAudio() ?: Audio.EMPTY_SONG
                    val itemPath: String? = item.mediaObject?.path
                    val currentPath: String? = currentSong.mediaObject?.path
                    val isCurrent: Boolean = itemPath == currentPath

                    val icon: ImageView = binding.icon
                    val cover: View = binding.cover
                    val playingAnimation: LottieAnimationView = binding.playingAnimation
                    // The non-null path check keeps a row without a path from matching a current
                    // audio that also has no path, since null == null would make isCurrent true.
                    if (isCurrent && item.mediaObject?.path != null) {
                        playingAnimation.visibility = View.VISIBLE
                        // The animation reflects the player state only at bind time; it changes
                        // again only when the row is rebound, for example through refresh.
                        if (PlayerQueue.service?.isPlaying() == true) {
                            playingAnimation.playAnimation()
                        } else {
                            playingAnimation.pauseAnimation()
                        }
                        val color: Int = viewHolder.context.getColor(R.color.color_line_seekbar)
                        cover.alpha = 0.5f
                        // setTextAppearance runs before the setTextColor calls because a style
                        // that sets its own text color would otherwise replace the accent color.
                        binding.titleText.setTextAppearance(R.style.M_Header1)
                        binding.titleText.setTextColor(color)
                        binding.artistText.setTextColor(color)
                        binding.timeText.setTextColor(color)
                        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                        // KeyPath("**") matches every layer of the animation, so every stroke
                        // takes the accent color.
                        playingAnimation.addValueCallback(
                            KeyPath("**"),
                            LottieProperty.STROKE_COLOR
                        ) {
                            viewHolder.context.getColor(R.color.color_line_seekbar)
                        }
                    } else {
                        // Each property changed for the playing row is set back here, because
                        // RecyclerView reuses holders and a row bound earlier as playing would
                        // otherwise keep its dim cover, accent colors and visible animation.
                        playingAnimation.visibility = View.GONE
                        cover.alpha = 1.0f
                        val color2: Int =
                            ContextCompat.getColor(viewHolder.context, R.color.textColorSecondary)
                        val typedValue2 = TypedValue()
                        val theme2: Resources.Theme = viewHolder.context.theme
                        // The primary text color comes from the theme attribute, so it follows the
                        // active theme; with resolveRefs true, a reference is followed to its
                        // final value, which data then holds.
                        theme2.resolveAttribute(
                            R.attr.textColorPrimary,
                            typedValue2,
                            true
                        )
                        val color3 = typedValue2.data
                        binding.titleText.setTextAppearance(R.style.M_Header2)
                        binding.titleText.setTextColor(color3)
                        binding.artistText.setTextColor(color2)
                        binding.timeText.setTextColor(color2)
                        icon.setColorFilter(color2, PorterDuff.Mode.SRC_IN)
                    }
                    // A row with no media path and no title shows an empty title.
                    val spannableString2 =
                        SpannableString(/* value = */ shownTitle ?: "")
                    // A null title has no match, so nothing is highlighted. With an empty
                    // search the match is at 0 and the span is empty.
                    val matchStart = shownTitle?.indexOf((adapter.query as String).trim(), ignoreCase = true) ?: -1
                    if (matchStart >= 0) {
                        // The match and the span length both use the trimmed search, so for
                        // "  ab" the span covers the "ab" that was found.
                        spannableString2.setSpan(
                            ForegroundColorSpan(
                                /* color = */
                                viewHolder.context.getColor(R.color.color_cursor_edit_text)
                            ), matchStart, matchStart + (adapter.query as String).trim()
                                .length, SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Replaces the plain title set earlier in this branch with the highlighted
                    // copy. For example, "Hello World" with the search " wor " has its match at 6
                    // and is colored from 6 to 9.
                    binding.titleText.text = spannableString2
                    // The animation is loaded fresh for each qualifying bind, and lastPosition is
                    // never raised here, so rows above it animate each time they are rebound.
                    if (position > lastPosition) {
                        viewHolder.itemView.startAnimation(
                            AnimationUtils.loadAnimation(
                                viewHolder.itemView.context, R.anim.slide_up
                            )
                        )
                        return
                    }
                    return
                }
            }
            1 -> {
                if (holder is PlaylistViewHolder) {
                    val binding: PlaylistItemBinding = holder.binding
                    val layout: ConstraintLayout = binding.itemLayout
                    val context: Context = layout.context
                    val adapter: MediaListAdapter = holder.listener
                    // The element is cast to Playlist, so a mode-1 list must hold only Playlist
                    // objects.
                    var item: Any = adapter.items[position]
                    item = item as Playlist
                    val textTitle: String? = item.title
                    binding.titleText.text = textTitle
                    // Sizes 0 and 1 select R.string.musics and any other size selects
                    // R.string.track, so three tracks show "3 " followed by the track string.
                    val singular = listOf(0, 1).contains(item.tracks.size)
                    val songResId = if (singular) R.string.musics else R.string.track
                    val contain = item.tracks.size.toString() + " " + context.getString(songResId)
                    binding.trackCount.text = contain
                    // The click handler receives the Playlist object itself, together with the
                    // code 5 and the adapter, rather than the row position.
                    layout.setOnClickListener(
                        ClickHandler(
                            5,
                            adapter,
                            item
                        )
                    )
                    val sample = item.id
                    // An id of exactly -1 shows the crown badge; a null id or any other value
                    // shows the unlocked badge. Both cases set a background, so a reused holder
                    // never keeps the previous row's badge.
                    if (sample != null && sample == -1) {
                        binding.badge.setBackgroundResource(
                            R.drawable.ic_crown
                        )
                    } else {
                        binding.badge.setBackgroundResource(
                            R.drawable.unlocked
                        )
                    }
                    binding.moreButton.setOnClickListener(
                        ItemClickListener(
                            owner = context,
                            position = position,
                            data = adapter,
                            mode = 2
                        )
                    )
                    val spannableString4 = SpannableString(item.title ?: "")
                    // This highlight rule is the same as for audio rows: a case-insensitive first
                    // match of the trimmed search, with its length.
                    val matchStart = item.title?.indexOf((adapter.query as String).trim(), ignoreCase = true) ?: -1
                    if (matchStart >= 0) {
                        spannableString4.setSpan(
                            ForegroundColorSpan(
                                context.getColor(R.color.color_cursor_edit_text)
                            ),
                            matchStart,
                            matchStart
                                    + (adapter.query as String).trim()
                                .length, SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    binding.titleText.text = spannableString4
                    // Playlist rows use the same slide-in rule as audio rows.
                    if (position > lastPosition) {
                        holder.itemView.startAnimation(
                            AnimationUtils.loadAnimation(
                                holder.itemView.context, R.anim.slide_up
                            )
                        )
                        return
                    }
                    return
                }
            }
            else -> {
                if (holder is SongViewHolder) {
                    val viewHolder: SongViewHolder = holder
                    val adapter: MediaListAdapter = viewHolder.listener
                    val item: Audio = adapter.items[position] as Audio
                    val path: String? = item.mediaObject?.path
                    // The same file-name and title fallback as in mode 0 applies to mode-2 rows.
                    val fileName: String? = path?.substring(
                        path.lastIndexOf('/') + 1,
                        path.length
                    )
                    var shownTitle: String? = item.mediaObject?.title
                    if (shownTitle.isNullOrEmpty()) {
                        shownTitle = fileName
                    }
                    val binding: SongItemBinding = viewHolder.binding
                    binding.cover.setImageResource(
                        R.drawable.icon_music
                    )
                    val timeSong: String? = item.timeSong
                    binding.timeText.text = timeSong
                    val txtUnknown: String? =
                        if (!item.artist.isNullOrEmpty() && Character.isLetter(item.artist!![0]) && !item.artist!!.contains(
                                "unknown",
                                ignoreCase = true
                            )
                        ) {
                            item.artist
                        } else {
                            viewHolder.context.resources.getString(R.string.unknown)
                        }
                    binding.artistText.text = txtUnknown
                    // Mode-2 rows keep this plain title: this branch adds no search highlight and
                    // never reads query.
                    binding.titleText.text = shownTitle
                    binding.itemLayout.setOnClickListener(
                        AudioClickListener(
                            adapter = adapter,
                            position = position,
                            rowKind = 3
                        )
                    )
                    // This form of ItemClickListener receives the holder, adapter and position,
                    // and no mode value.
                    binding.moreButton.setOnClickListener(
                        ItemClickListener(
                            holder = viewHolder,
                            adapter = adapter,
                            position = position
                        )
                    )
                    val service: MusicService? = PlayerQueue.service
                    val currentSong: Audio = service?.getCurrentAudio() ?: Audio.EMPTY_SONG
                    val itemPath: String? = item.mediaObject?.path
                    val currentPath: String? = currentSong.mediaObject?.path
                    val isCurrent: Boolean = itemPath == currentPath
                    val icon: ImageView = binding.icon
                    val cover: View = binding.cover
                    val playingAnimation: LottieAnimationView = binding.playingAnimation
                    if (isCurrent && item.mediaObject?.path != null) {
                        cover.alpha = 0.5f
                        playingAnimation.visibility = View.VISIBLE
                        // The animation is not started or paused here. A DelayedAnimationRefresh
                        // for this holder is invoked from a coroutine launched on
                        // Dispatchers.Main, which dispatches it to run after this bind returns
                        // rather than inline.
                        CoroutineScope(Dispatchers.Main).launch(
                            block = { DelayedAnimationRefresh(holder = viewHolder)() }
                        )
                        val color: Int =
                            ContextCompat.getColor(viewHolder.context, R.color.color_line_seekbar)
                        binding.titleText.setTextColor(color)
                        binding.artistText.setTextColor(color)
                        binding.timeText.setTextColor(color)
                        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                        // ValueSetter receives the same accent color, so every stroke matches the
                        // text and icon tint.
                        playingAnimation.addValueCallback(
                            KeyPath("**"),
                            LottieProperty.STROKE_COLOR,
                            ValueSetter(color)
                        )
                    } else {
                        // The reset mirrors mode 0, but the secondary texts and the icon use
                        // textColorTertiary, and the title keeps its text appearance because this
                        // branch never changes it.
                        playingAnimation.visibility = View.GONE
                        cover.alpha = 1.0f
                        val color4: Int =
                            ContextCompat.getColor(viewHolder.context, R.color.textColorTertiary)
                        val typedValue = TypedValue()
                        val theme: Resources.Theme = viewHolder.context.theme
                        theme.resolveAttribute(
                            R.attr.textColorPrimary,
                            typedValue, true
                        )
                        binding.titleText.setTextColor(typedValue.data)
                        binding.artistText.setTextColor(color4)
                        binding.timeText.setTextColor(color4)
                        icon.setColorFilter(color4, PorterDuff.Mode.SRC_IN)
                    }
                    // Mode-2 rows follow the same slide-in rule as the other modes.
                    if (position > lastPosition) {
                        viewHolder.itemView.startAnimation(
                            AnimationUtils.loadAnimation(
                                viewHolder.itemView.context, R.anim.slide_up
                            )
                        )
                        return
                    }
                }
                return
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return when (this.type) {
            0 -> {
                // Modes 0 and 2 share the song layout and holder class; only onBindViewHolder
                // treats them differently.
                val binding = SongItemBinding.inflate(
                    inflater, parent
                )
                SongViewHolder(this, binding)
            }
            1 -> {
                // The playlist row is inflated without being attached to the parent, and each
                // required child is looked up by ID in a fixed order. i holds the ID being
                // checked, so the exception names the first one missing: if circle_image_view
                // exists but item_layout does not, i is item_layout and the message names that
                // resource.
                val v = inflater.inflate(
                    R.layout.playlist_item,
                    parent, false
                )
                var i = R.id.circle_image_view
                val icon = ViewBindings.findChildViewById<ImageView>(
                    v, R.id.circle_image_view
                )
                if (icon != null) {
                    i = R.id.item_layout
                    val layout = ViewBindings.findChildViewById<ConstraintLayout>(
                        v, R.id.item_layout
                    )
                    if (layout != null) {
                        i = R.id.language_more_button
                        val layout2 = ViewBindings.findChildViewById<ConstraintLayout>(
                            v, R.id.language_more_button
                        )
                        if (layout2 != null) {
                            i = R.id.language_name
                            val title = ViewBindings.findChildViewById<TextView>(
                                v, R.id.language_name
                            )
                            if (title != null) {
                                i = R.id.r_badge
                                val badge = ViewBindings.findChildViewById<ImageView>(
                                    v, R.id.r_badge
                                )
                                if (badge != null) {
                                    i = R.id.track_count
                                    val trackCount = ViewBindings.findChildViewById<TextView>(
                                        v, R.id.track_count
                                    )
                                    if (trackCount != null) {
                                        // The cast requires the inflated root of playlist_item to
                                        // be a ConstraintLayout.
                                        val binding = PlaylistItemBinding(
                                            v as ConstraintLayout, icon, layout, layout2, title,
                                            badge, trackCount
                                        )
                                        PlaylistViewHolder(this, binding)
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".plus(
                                            v.resources.getResourceName(
                                                i
                                            )
                                        ))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(
                                        v.resources.getResourceName(
                                            i
                                        )
                                    ))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(
                                    v.resources.getResourceName(
                                        i
                                    )
                                ))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(
                                v.resources.getResourceName(
                                    i
                                )
                            ))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(
                            v.resources.getResourceName(
                                i
                            )
                        ))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(
                        v.resources.getResourceName(
                            i
                        )
                    ))
                }
            }
            else -> {
                val binding = SongItemBinding.inflate(
                    inflater, parent
                )
                SongViewHolder(this, binding)
            }
        }
    }

    /**
     * Replaces the whole list and clears the search text, so no highlight carries over to the new
     * rows; notifyDataSetChanged then rebinds every visible row.
     */
    fun setItems(list: List<Any>) {
        // A high last position keeps rebound rows from replaying the slide-in animation
        this.lastPosition = 9999
        this.items.clear()
        this.items.addAll(list)
        this.query = ""
        notifyDataSetChanged()
    }

    /**
     * Takes the same steps as setItems: lastPosition becomes 9999, the list is replaced, query is
     * cleared and all rows are rebound.
     */
    fun updateItems(list: List<Any>) {
        this.lastPosition = 9999
        this.items.clear()
        this.items.addAll(list)
        this.query = ""
        notifyDataSetChanged()
    }

    /**
     * Rebinds the rows, so the playing mark follows the current song.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Replaces the list like setItems, but stores the given Playlist in query instead of clearing
     * it to an empty string.
     */
    fun setPlaylist(
        originalTitle: List<Any>,
        playbackState: Playlist,
    ) {
        this.lastPosition = 9999
        this.query = playbackState
        this.items.clear()
        this.items.clear()
        this.items.addAll(originalTitle)
        notifyDataSetChanged()
    }

    /**
     * Mode 1 shows Playlist rows and keeps the callback as source.
     */
    constructor(source: PlaylistCallback) {
        this.source = source
        this.type = 1
    }

    /**
     * Mode 0 shows Audio rows and keeps the function as source.
     */
    constructor(source: (Any?) -> Any?) {
        this.source = source
        this.type = 0
    }

    /**
     * Mode 2 keeps DisplayMode.PLAYLIST as source instead of the argument, and query starts as a
     * new Playlist instead of the empty-string default.
     */
    constructor(player: ProviderSwitch) {
        this.type = 2
        this.source = DisplayMode.PLAYLIST
        this.query = Playlist()
    }
}
