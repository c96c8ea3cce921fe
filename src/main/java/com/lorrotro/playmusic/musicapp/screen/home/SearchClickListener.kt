/*
 * Hides the soft keyboard of the search field when a view is clicked.
 */
package com.lorrotro.playmusic.musicapp.screen.home

import android.view.View
import com.lorrotro.playmusic.musicapp.databinding.FragmentHomeBinding

class SearchClickListener(
    val fragment: HomeFragment,
    val binding: FragmentHomeBinding,
    val kind: Int
) : View.OnClickListener {
    /**
     * Each value of kind, whether 0 to 7 or any other, leads to the same hideKeyboard call, so
     * kind has no effect on what a click does.
     */
    override fun onClick(v: View?) {
        if (kind == 0) {
            fragment.hideKeyboard(binding.searchTitle)
        } else if (kind == 1) {
            fragment.hideKeyboard(binding.searchTitle)
        } else if (kind == 2) {
            fragment.hideKeyboard(binding.searchTitle)
        } else if (kind == 3){
            fragment.hideKeyboard(binding.searchTitle)
        } else if (kind == 4){
            fragment.hideKeyboard(binding.searchTitle)
        } else if (kind == 5) {
            fragment.hideKeyboard(binding.searchTitle)
        } else if (kind == 6) {
            fragment.hideKeyboard(binding.searchTitle)
        } else if (kind == 7) {
            fragment.hideKeyboard(binding.searchTitle)
        } else {
            fragment.hideKeyboard(binding.searchTitle)
        }
    }

}
