/*
 * Handles two kinds of click on HomeTabFragment: type 0 opens a SortDialog, and every other type
 * hides the keyboard from the search bar.
 */
package com.lorrotro.playmusic.musicapp.screen.home

import android.view.View
import com.lorrotro.playmusic.musicapp.databinding.FragmentSongBinding
import com.lorrotro.playmusic.musicapp.screen.dialog.SortDialog

internal class HomeTabClickListener(
    private val owner: HomeTabFragment,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // Both checks guard requireContext, which throws when the fragment is detached.
                if (owner.isAdded && owner.context != null) SortDialog(owner.requireContext(), false).show()
            }
            else -> {
                // Every other click type hides the keyboard from the search field.
                val searchField = owner.binding.searchBarText
                owner.hideKeyboard(searchField)
            }
        }
    }
}
