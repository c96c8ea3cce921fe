package com.lorrotro.playmusic.musicapp.screen.base

import android.view.View
import com.example.service.utils.AppPreferences

import kotlinx.coroutines.delay

/**
 * After a one-second delay, hides the navigation bar in sticky immersive mode, then writes the
 * flags again with the light status bar flag set by theme mode. A null preferences instance makes
 * the check false, so the light flag is added.
 */
suspend fun BaseActivity2<*>.hideBars() {
    delay(1000)
    val uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    window.decorView.systemUiVisibility = uiOptions
    val newUiOptions: Int
    // Theme mode 2 keeps the light status bar flag off
    newUiOptions = if (AppPreferences.getInstance(this)?.getThemeMode(this) == 2) {
        uiOptions
    } else {
        uiOptions or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    window.decorView.systemUiVisibility = newUiOptions
}
