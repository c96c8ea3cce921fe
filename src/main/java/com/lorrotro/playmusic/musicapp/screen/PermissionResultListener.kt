/*
 * Handles two callbacks for MainActivity. Bottom-navigation selection swaps the fragment in the
 * main container. An activity result loads three registered ads and then, if any storage
 * permission is missing, requests the storage permissions together with the notification
 * permission on API 33 and above. The permission set for each API level is chosen the same way as
 * in MainActivity.onCreate.
 */
package com.lorrotro.playmusic.musicapp.screen

import app.ads.AdController
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener as ItemSelectedListener
import ads.AdRegistry
import android.view.MenuItem
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.home.AlbumFragment
import com.lorrotro.playmusic.musicapp.screen.home.ArtistFragment
import com.lorrotro.playmusic.musicapp.screen.home.HomeFragment
import com.lorrotro.playmusic.musicapp.screen.home.HomeTabFragment

class PermissionResultListener(val activity: MainActivity) :
  ItemSelectedListener,
  ActivityResultCallback<ActivityResult> {

  override fun onActivityResult(result: ActivityResult) {
    (AdRegistry.ads["6A97EE161B534940E5664A3C8146BE9F"] as AdController?)?.load()
    (AdRegistry.ads["6E68D1BE61E6B09AC3D1372DB49ED4BD"] as AdController?)?.load()
    (AdRegistry.ads["1411613C621B62DE731E45869F5566B4"] as AdController?)?.load()
    val sdkInt = Build.VERSION.SDK_INT
    val storagePermissions =
      when {
        sdkInt >= 33 -> arrayOf("android.permission.READ_MEDIA_AUDIO")
        sdkInt >= 30 -> arrayOf("android.permission.READ_EXTERNAL_STORAGE")
        else ->
          arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
          )
      }
    if (!storagePermissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
      // The grant state is read once more before asking for the permissions
      val currentSdkInt = Build.VERSION.SDK_INT
      val requiredPermissions =
        when {
          currentSdkInt >= 33 -> arrayOf("android.permission.READ_MEDIA_AUDIO")
          currentSdkInt >= 30 -> arrayOf("android.permission.READ_EXTERNAL_STORAGE")
          else ->
            arrayOf(
              "android.permission.READ_EXTERNAL_STORAGE",
              "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        }
      if (!requiredPermissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
        val requestSdkInt = Build.VERSION.SDK_INT
        // For example, on API 34 this flattens to READ_MEDIA_AUDIO and POST_NOTIFICATIONS, while
        // on API 29 it flattens to read and write external storage plus nothing from the empty
        // second array.
        val permissionGroups =
          listOf(
            when {
              requestSdkInt >= 33 -> arrayOf("android.permission.READ_MEDIA_AUDIO")
              requestSdkInt >= 30 -> arrayOf("android.permission.READ_EXTERNAL_STORAGE")
              else ->
                arrayOf(
                  "android.permission.READ_EXTERNAL_STORAGE",
                  "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            }
          ) +
            listOf(
              if (requestSdkInt >= 33) arrayOf("android.permission.POST_NOTIFICATIONS")
              else arrayOf<String>()
            )
        // requestPermissions returns without waiting for the user, so the initializeViews call
        // below runs before any answer arrives.
        activity.requestPermissions(
          permissionGroups.flatMap { it.asList() }.toTypedArray(),
          0
        )
      }
      // initializeViews is reached only when the first check found a permission missing; when
      // every permission was already granted, this callback does not call it.
      activity.initializeViews()
    }
  }

  /** Bottom navigation: shows the tab's screen in the main container. */
  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    // Returning false for an unknown id tells the navigation view not to show that item as
    // selected.
    when (item.itemId) {
      R.id.nav_home -> activity.replaceFragment(HomeFragment())
      R.id.nav_tab -> activity.replaceFragment(HomeTabFragment())
      R.id.nav_album -> activity.replaceFragment(AlbumFragment())
      R.id.nav_artist -> activity.replaceFragment(ArtistFragment())
      else -> return false
    }
    return true
  }
}
