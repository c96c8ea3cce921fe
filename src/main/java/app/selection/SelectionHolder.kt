package app.selection

import com.example.service.model.Audio

/** A multi-select song list (adding songs to a playlist): the picked songs and who hears of changes. */
interface SelectionHolder {
    /**
     * selected is a val, so the list is changed in place and never replaced through this
     * interface.
     */
    val selected: MutableList<Audio>
    val callback: (List<Audio>) -> Unit
    fun notifyDataSetChanged()
}
