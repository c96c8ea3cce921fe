package app.intro

import androidx.viewpager2.adapter.d_2
import com.lorrotro.playmusic.musicapp.screen.splash.IntroActivity

/**
 * The page count comes from images alone; titles, contents and dots are never checked against its
 * size.
 */
class IntroPagerAdapter(
    fa: IntroActivity,
    val images: ArrayList<Int>,
    val titles: ArrayList<Int>,
    val contents: ArrayList<Int>,
    val dots: ArrayList<Int>
) : d_2(fa) {

    // Item count of the pager: one page per image
    override fun a(): Int = images.size
}
