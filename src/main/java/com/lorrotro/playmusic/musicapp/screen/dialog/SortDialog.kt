/*
 * Shows a dialog for choosing how albums or songs are sorted, with four modes (title, date added,
 * size, duration) in two directions each. The stored order is read once into sortOrder when the
 * dialog is built. onCreate then picks the setup method for that mode, which marks the current
 * direction and derives pendingSortOrder from the highlighted label. Tab, option, done and cancel
 * clicks go to SortOptionClickListener with numeric codes. saveSortOrder stores an order under the
 * album or song key and then sends a broadcast.
 */
package com.lorrotro.playmusic.musicapp.screen.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import com.example.service.utils.AppPreferences
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.DialogSortBinding
import extensions.isColorApplied
import extensions.setupModeSwitch
import extensions.setupViewTransition

class SortDialog(
    context: Context,
    val albumSort: Boolean
) : Dialog(context) {

    val binding: DialogSortBinding by lazy { DialogSortBinding.inflate(layoutInflater) }

    /**
     * Albums read "album_sort_order" directly, with "title ASC" as the default, while songs go
     * through getSongSortOrder(). Either branch first creates the AppPreferences singleton from
     * the default shared preferences if it is missing. "title_key" is used only when the lookup
     * yields null.
     */
    val sortOrder: String = if (albumSort) {
        if (AppPreferences.instance == null) {
            val appPreferences = AppPreferences()
            appPreferences.preferences =
                PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            AppPreferences.instance = appPreferences
        }
        AppPreferences.instance?.let { it.preferences!!.getString("album_sort_order", "title ASC") }
            ?: "title_key"
    } else {
        if (AppPreferences.instance == null) {
            val appPreferences = AppPreferences()
            appPreferences.preferences =
                PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            AppPreferences.instance = appPreferences
        }
        AppPreferences.instance?.getSongSortOrder() ?: "title_key"
    }

    @JvmField
    var pendingSortOrder: String = if (albumSort) {
        if (AppPreferences.instance == null) {
            val appPreferences = AppPreferences()
            appPreferences.preferences =
                PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            AppPreferences.instance = appPreferences
        }
        AppPreferences.instance?.let { it.preferences!!.getString("album_sort_order", "title ASC") }
            ?: "title_key"
    } else {
        if (AppPreferences.instance == null) {
            val appPreferences = AppPreferences()
            appPreferences.preferences =
                PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
            AppPreferences.instance = appPreferences
        }
        AppPreferences.instance?.getSongSortOrder() ?: "title_key"
    }

    /**
     * Kotlin runs initialisers in declaration order, so this runs after the two sort orders are
     * set but before highlightColor and iconMap. Touching binding here inflates the layout, and
     * the transparent window background leaves only the layout's own background visible.
     */
    init {
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * The colour each direction label is tested against with isColorApplied to decide which
     * direction is highlighted.
     */
    val highlightColor: Int = getColor(context, R.color.colorDarkRed)

    /**
     * Pairs each of the four mode icons with a drawable, and every setup method passes it
     * unchanged to setupModeSwitch.
     */
    val iconMap = mapOf(
        binding.imgSortDate to R.drawable.ic_grid_small,
        binding.imgSortTitle to R.drawable.ic_list,
        binding.imgSortSize to R.drawable.ico_grid_left_small,
        binding.imgSortDuration to R.drawable.ic_grid_right_small
    )

    /**
     * Marks one direction option as selected and resets the other option's background and icon.
     * Only the selected label's text colour is set. If both flags are true, the second block runs
     * last and wins; if both are false, nothing changes.
     */
    fun setSortIndicators(firstActive: Boolean, secondActive: Boolean) {
        if (firstActive) {
            binding.layoutFirstOrder.setBackgroundResource(R.drawable.bg_dialog_left_selected)
            binding.imgFirstOrder.setImageResource(R.drawable.ico_checked)
            binding.tvFirstOrder.setTextColor(getColor(binding.tvFirstOrder.context, R.color.textColor))
            binding.layoutSecondOrder.setBackgroundResource(R.drawable.bg_dialog_right)
            binding.imgSecondOrder.setImageResource(R.drawable.ic_check)
        }
        if (secondActive) {
            binding.layoutSecondOrder.setBackgroundResource(R.drawable.bg_dialog_right_selected)
            binding.imgSecondOrder.setImageResource(R.drawable.ico_checked_right)
            binding.tvSecondOrder.setTextColor(getColor(binding.tvSecondOrder.context, R.color.textColor))
            binding.layoutFirstOrder.setBackgroundResource(R.drawable.bg_dialog_left)
            binding.imgFirstOrder.setImageResource(R.drawable.ic_check_left)
        }
    }

    /**
     * Every setup method follows these steps for its own mode: switch the icons, transition the
     * labels, set the two direction captions, mark the stored direction, derive pendingSortOrder,
     * and rebind the option and done buttons.
     */
    fun setupDateSort() {
        val layerViews = listOf(binding.tvSortTitle, binding.tvSortSize, binding.tvSortDuration)
        val originalViews = listOf(binding.imgSortTitle, binding.imgSortSize, binding.imgSortDuration)

        setupModeSwitch(
            binding.imgSortDate, R.drawable.ico_grid_small_two,
            originalViews,
            iconMap
        )
        setupViewTransition(binding.tvSortDate, layerViews)

        binding.tvFirstOrder.text = context.resources.getString(R.string.lbl_newest_first)
        binding.tvSecondOrder.text = context.resources.getString(R.string.lbl_oldest_first)

        // Only an exact match marks a direction. "date_added ASC" selects the second option
        // (oldest first), while an order from another mode leaves the indicators as they are.
        when (sortOrder) {
            "date_added DESC" -> setSortIndicators(firstActive = true, secondActive = false)
            "date_added ASC" -> setSortIndicators(firstActive = false, secondActive = true)
        }

        // The pending order follows the highlighted label
        if (binding.tvFirstOrder.isColorApplied(highlightColor)) {
            pendingSortOrder = "date_added DESC"
        }
        // This check runs after the first one, so if both labels test as highlighted, the pending
        // order ends as "date_added ASC".
        if (binding.tvSecondOrder.isColorApplied(highlightColor)) {
            pendingSortOrder = "date_added ASC"
        }

        // A view holds one click listener, so these codes replace any listener bound to the same
        // three views by an earlier setup call.
        binding.layoutFirstOrder.setOnClickListener(SortOptionClickListener(this, 13))
        binding.layoutSecondOrder.setOnClickListener(SortOptionClickListener(this, 14))
        binding.btnDone.setOnClickListener(SortOptionClickListener(this, 15))
    }

    /**
     * Same steps as setupDateSort, except that the captions are written after pendingSortOrder has
     * been derived.
     */
    fun setupDurationSort() {
        val layerViews = listOf(binding.tvSortDate, binding.tvSortSize, binding.tvSortTitle)
        val originalViews = listOf(binding.imgSortDate, binding.imgSortSize, binding.imgSortTitle)

        setupModeSwitch(
            binding.imgSortDuration, R.drawable.ico_grid_right_small_two,
            originalViews,
            iconMap
        )
        setupViewTransition(binding.tvSortDuration, layerViews)

        // "duration DESC" is the first option (longest first) and "duration ASC" is the second.
        when (sortOrder) {
            "duration DESC" -> setSortIndicators(firstActive = true, secondActive = false)
            "duration ASC" -> setSortIndicators(firstActive = false, secondActive = true)
        }

        // The pending order follows the highlighted label
        if (binding.tvFirstOrder.isColorApplied(highlightColor)) {
            pendingSortOrder = "duration DESC"
        }
        if (binding.tvSecondOrder.isColorApplied(highlightColor)) {
            pendingSortOrder = "duration ASC"
        }

        binding.tvFirstOrder.text = context.resources.getString(R.string.lbl_longest_first)
        binding.tvSecondOrder.text = context.resources.getString(R.string.lbl_shortest_first)

        binding.layoutFirstOrder.setOnClickListener(SortOptionClickListener(this, 6))
        binding.layoutSecondOrder.setOnClickListener(SortOptionClickListener(this, 7))
        binding.btnDone.setOnClickListener(SortOptionClickListener(this, 8))
    }

    fun setupSizeSort() {
        val layerViews = listOf(binding.tvSortDate, binding.tvSortTitle, binding.tvSortDuration)
        val originalViews = listOf(binding.imgSortDate, binding.imgSortTitle, binding.imgSortDuration)

        setupModeSwitch(
            binding.imgSortSize, R.drawable.ico_grid_left_small_two,
            originalViews,
            iconMap
        )
        setupViewTransition(binding.tvSortSize, layerViews)

        binding.tvFirstOrder.text = context.resources.getString(R.string.lbl_largest_first)
        binding.tvSecondOrder.text = context.resources.getString(R.string.lbl_smallest_first)

        // "_size DESC" is the first option (largest first) and "_size ASC" is the second.
        when (sortOrder) {
            "_size DESC" -> setSortIndicators(firstActive = true, secondActive = false)
            "_size ASC" -> setSortIndicators(firstActive = false, secondActive = true)
        }

        // The pending order follows the highlighted label
        if (binding.tvFirstOrder.isColorApplied(highlightColor)) {
            pendingSortOrder = "_size DESC"
        }
        if (binding.tvSecondOrder.isColorApplied(highlightColor)) {
            pendingSortOrder = "_size ASC"
        }

        binding.layoutFirstOrder.setOnClickListener(SortOptionClickListener(this, 3))
        binding.layoutSecondOrder.setOnClickListener(SortOptionClickListener(this, 4))
        binding.btnDone.setOnClickListener(SortOptionClickListener(this, 5))
    }

    fun setupTitleSort() {
        val layerViews = listOf(binding.tvSortDate, binding.tvSortSize, binding.tvSortDuration)
        val originalViews = listOf(binding.imgSortDate, binding.imgSortSize, binding.imgSortDuration)

        setupModeSwitch(
            binding.imgSortTitle, R.drawable.ic_list_two,
            originalViews,
            iconMap
        )
        setupViewTransition(binding.tvSortTitle, layerViews)

        binding.tvFirstOrder.text = context.resources.getString(R.string.lbl_a_to_z)
        binding.tvSecondOrder.text = context.resources.getString(R.string.lbl_z_to_a)

        // Title reverses the order used by the other modes: ascending (A to Z) is the first option
        // and descending is the second.
        when (sortOrder) {
            "title ASC" -> setSortIndicators(firstActive = true, secondActive = false)
            "title DESC" -> setSortIndicators(firstActive = false, secondActive = true)
        }

        // The pending order follows the highlighted label
        if (binding.tvFirstOrder.isColorApplied(highlightColor)) {
            pendingSortOrder = "title ASC"
        }
        if (binding.tvSecondOrder.isColorApplied(highlightColor)) {
            pendingSortOrder = "title DESC"
        }

        binding.layoutFirstOrder.setOnClickListener(SortOptionClickListener(this, 16))
        binding.layoutSecondOrder.setOnClickListener(SortOptionClickListener(this, 1))
        binding.btnDone.setOnClickListener(SortOptionClickListener(this, 2))
    }

    /**
     * Writes the order under "album_sort_order" or "song_sort_order" depending on albumSort.
     * apply() updates memory at once and writes to disk in the background. sortOrder is a val and
     * is not changed here.
     */
    fun saveSortOrder(order: String) {
        if (albumSort) {
            if (AppPreferences.instance == null) {
                val appPreferences = AppPreferences()
                appPreferences.preferences =
                    PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
                AppPreferences.instance = appPreferences
            }
            AppPreferences.instance?.let {
                it.preferences!!.edit().putString("album_sort_order", order).apply()
            }
        } else {
            if (AppPreferences.instance == null) {
                val appPreferences = AppPreferences()
                appPreferences.preferences =
                    PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
                AppPreferences.instance = appPreferences
            }
            AppPreferences.instance?.let {
                it.preferences!!.edit().putString("song_sort_order", order).apply()
            }
        }
        // This broadcast is sent after every save, whichever key was written.
        context.sendBroadcast(Intent("ACTION_FINISH_DOWNLOAD"))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets a margin of the spacing_24 dimension on all four sides of the dialog card. The cast
        // assumes the card's layout params are MarginLayoutParams, and assigning layoutParams
        // again makes the view request a new layout.
        binding.dialogSort.layoutParams = (binding.dialogSort.layoutParams as ViewGroup.MarginLayoutParams).apply {
            val margin = binding.dialogSort.resources.getDimensionPixelSize(R.dimen.spacing_24)
            setMargins(margin, margin, margin, margin)
        }

        // Opens on the mode of the stored order. An order that matches none of these eight
        // strings, such as "title_key", runs no setup method, so the direction options and done
        // button get no listener.
        when (sortOrder) {
            "title ASC", "title DESC" -> setupTitleSort()
            "date_added ASC", "date_added DESC" -> setupDateSort()
            "_size ASC", "_size DESC" -> setupSizeSort()
            "duration ASC", "duration DESC" -> setupDurationSort()
        }

        // The tabs and cancel are bound once, whatever the mode, unlike the option and done
        // buttons that each setup method rebinds.
        binding.tabFirst.setOnClickListener(SortOptionClickListener(this, 0))
        binding.tabSecond.setOnClickListener(SortOptionClickListener(this, 9))
        binding.tabThird.setOnClickListener(SortOptionClickListener(this, 10))
        binding.tabFourth.setOnClickListener(SortOptionClickListener(this, 11))
        binding.btnCancel.setOnClickListener(SortOptionClickListener(this, 12))
    }
}
