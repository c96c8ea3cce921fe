/*
 * Calls HomeTabFragment.onStateChanged(true) only while the given scope is active and the fragment
 * is added.
 */
package com.lorrotro.playmusic.musicapp.screen.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class ReloadSongsCoroutine(private val fragment: HomeTabFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (scope.isActive && fragment.isAdded) {
            fragment.onStateChanged(true)
        }
    }
}
