/*
 * Hosts the settings screens in one activity. Creation first puts SettingFragment in place. The
 * shared static selectedScreen then picks what follows: 1 swaps in SettingPageFragment, 2 opens
 * LanguageActivity on top, and any other value loads SettingFragment again. Finishing destroys the
 * ad registered under the setting key.
 */
package com.lorrotro.playmusic.musicapp.screen.setting

import ads.AdRegistry
import android.content.Intent
import android.os.Bundle
import com.lorrotro.playmusic.musicapp.screen.base.BaseActivity2
import com.lorrotro.playmusic.musicapp.screen.setting.language.LanguageActivity
import com.lorrotro.playmusic.musicapp.databinding.ActivitySettingBinding
import ui.theme.ThemeFragment as SettingPageFragment
import settingscreen.SettingFragment

class SettingActivity : BaseActivity2<ActivitySettingBinding>(ActivitySettingBinding::inflate) {
    companion object {
        @JvmField
        var selectedScreen = -1
    }

    override fun finish() {
        // The safe call skips destroy when no ad is registered under this key.
        AdRegistry.ads["YOUR_SETTING_AD_UNIT_ID"]?.destroy()
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        replaceFragment(SettingFragment())
        when (selectedScreen) {
            1 -> replaceFragment(SettingPageFragment())
            2 -> startActivity(Intent(this@SettingActivity, LanguageActivity::class.java))
            else -> replaceFragment(SettingFragment())
        }
    }
}
