package com.lorrotro.playmusic.musicapp.screen.base

import com.example.service.utils.AppPreferences

import kotlinx.coroutines.delay

suspend fun BaseActivity2<*>.hideBars() {
    // Waits one second before applying the flags.
    delay(1000)
    val uiOptions = 2 or 512 or 4096 // SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    window.decorView.systemUiVisibility = uiOptions
    // The flags are applied twice; the second write adds the light status bar flag unless theme
    // mode is 2.
    val newUiOptions: Int
    // Theme mode 2 keeps the light status bar flag off
    newUiOptions = if (AppPreferences.getInstance(this)?.getThemeMode(this) == 2) {
        uiOptions
    } else {
        uiOptions or 8192 // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    window.decorView.systemUiVisibility = newUiOptions
}
