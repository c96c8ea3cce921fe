/*
 * Runs a three-page intro in a ViewPager. Each page's image, background, title and description go
 * into four parallel lists. Index i in every list describes page i. IntroPagerAdapter receives the
 * lists. Back steps to the previous page before leaving, and each resume shows the intro ad if one
 * is registered.
 */
package com.lorrotro.playmusic.musicapp.screen.splash

import ads.AdRegistry
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.base.BaseActivity
import com.lorrotro.playmusic.musicapp.databinding.IntroBinding
import app.intro.IntroBindingInflater
import app.intro.IntroListener
import app.intro.IntroPagerAdapter

class IntroActivity : BaseActivity<IntroBinding>(IntroBindingInflater.INFLATOR), IntroListener {

    /**
     * The four lists must stay the same length and order. addPage is the only writer and appends
     * to all four together.
     */
    val imageResIds: ArrayList<Int> = ArrayList()
    val descriptions: ArrayList<String> = ArrayList()
    val backgroundResIds: ArrayList<Int> = ArrayList()
    val titles: ArrayList<String> = ArrayList()
    override fun setupViews() {
        setContentView(binding.root)

        // Thêm các trang vào ViewPager2
        addPage(R.drawable.ic_intro_1, R.drawable.bg_intro_1, getString(R.string.enjoy_high), getString(R.string.free_to_listen))
        addPage(R.drawable.img_background_intro_2, R.drawable.bg_intro_2, getString(R.string.the_ultimateoff), getString(R.string.explore_the_world))
        addPage(R.drawable.img_background_intro_3, R.drawable.bg_intro_3, getString(R.string.enjoy_your_freedom), getString(R.string.download_your_favorite))
        val textAssetAdapter = IntroPagerAdapter(
            this,
            imageResIds = imageResIds,
            titles,
            descriptions,
            backgroundResIds
        )
        binding.viewPager.adapter = textAssetAdapter
    }

    private fun addPage(imageRes: Int, backgroundRes: Int, title: String, description: String) {
        imageResIds.add(imageRes)
        descriptions.add(description)
        titles.add(title)
        backgroundResIds.add(backgroundRes)
    }

    /**
     * For example, on page index 2, back moves to index 1. Only on index 0 does the default back
     * handling run.
     */
    override fun onBackPressed() {
        // Handle back button press
        if (binding.viewPager.currentItem != 0) {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1)
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Same pattern as the language screen: nothing is shown when no ad is registered under
        // this key.
        if (AdRegistry.ads["YOUR_INTRO_AD_UNIT_ID"] == null) return
        AdRegistry.ads["YOUR_INTRO_AD_UNIT_ID"]?.listener = { ctx, v ->
            ctx.getString(R.string.remove_ad_to_config) == v
        }
        AdRegistry.ads["YOUR_INTRO_AD_UNIT_ID"]?.show()
    }
}
