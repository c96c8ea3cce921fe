package listeners

import android.view.View
import com.lorrotro.playmusic.musicapp.databinding.FragmentHomeBinding
import com.lorrotro.playmusic.musicapp.screen.home.HomeFragment

/** The home search's clear button (kind 2): empties the search field and hides the keyboard. */
class ClearSearchClickListener(
    val kind: Int,
    val binding: FragmentHomeBinding,
    val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // kind is not read. setText("") fires the field's text watchers with an empty query.
        binding.searchTitle.setText("")
        fragment.hideKeyboard(binding.searchTitle)
    }
}
