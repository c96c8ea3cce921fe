/*
 * Supplies the ViewPager2 intro pages from four parallel lists, all indexed by page position. The
 * page count follows imageResIds, so the title, content and dot lists must each be at least that
 * long, or createFragment throws IndexOutOfBoundsException.
 */
package app.intro

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lorrotro.playmusic.musicapp.screen.splash.IntroActivity

class IntroPagerAdapter(
    fa: IntroActivity,
    val imageResIds: ArrayList<Int>,
    val titles: ArrayList<String>,
    val contents: ArrayList<String>,
    val dots: ArrayList<Int>
) : FragmentStateAdapter(fa) {

    // Item count of the pager: one page per image
    override fun getItemCount(): Int = imageResIds.size

    /** Page position: the arguments IntroPageFragment reads. */
    override fun createFragment(position: Int): Fragment = IntroPageFragment().apply {
        // These keys must match the ones read in IntroPageFragment.onViewCreated; for example,
        // position 2 takes index 2 from every list.
        arguments = Bundle().apply {
            putInt("id", imageResIds[position])
            putInt("dot", dots[position])
            // This is the total page count, so with 3 images every page gets a size of 3.
            putInt("size", imageResIds.size)
            putInt("position", position)
            putString("title", titles[position])
            putString("text", contents[position])
        }
    }
}
