/*
 * Main screen of the music player, holding a drawer, a navigation list, a bottom navigation bar
 * and a fragment container. On a fresh start, onCreate registers ads and launches the splash
 * screen. It then calls initializeViews only if the storage permissions for the running API level
 * are already granted; otherwise that call is left to another caller, such as
 * PermissionResultListener. initializeViews starts and binds the music service and records the
 * connection in PlayerQueue. onDestroy unbinds and stops the service unless restartRequested is
 * set.
 */
package com.lorrotro.playmusic.musicapp.screen

import app.adapter.NavigationAdapter
import app.ads.AdController
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.room.AdapterClickFactory
import com.lorrotro.playmusic.musicapp.databinding.ActivityMainBinding
import app.ui.binding.AdShowCallback as AdEventCallback
import app.intro.ClickListener as ViewClickHandler
import com.example.service.service.MusicService
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.base.BaseActivity2
import com.lorrotro.playmusic.musicapp.screen.base.removeMissingTracks
import com.lorrotro.playmusic.musicapp.screen.dialog.BottomMenuDialog
import com.lorrotro.playmusic.musicapp.screen.home.HomeFragment
import com.lorrotro.playmusic.musicapp.screen.home.adapter.NavigationItemModel
import com.lorrotro.playmusic.musicapp.screen.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.notification.MediaActionFactory
import ads.AdRegistry
import app.lifecycle.PlayerQueue
import app.lifecycle.MusicServiceConnection

class MainActivity : BaseActivity2<ActivityMainBinding>(ActivityMainBinding::inflate) {

  val musicPlayerRemote = PlayerQueue

  lateinit var toggle: ActionBarDrawerToggle

  lateinit var navigationAdapter: NavigationAdapter

  /**
   * Created lazily on first use in onCreate, where its value is cast to
   * ActivityResultLauncher<Intent>.
   */
  val splashLauncher = lazy(ScreenActionSupplier(this, 1))

  fun initializeViews() {
    // Runs on the IO dispatcher in a scope that is not tied to the activity, so destroying the
    // activity does not cancel it.
    CoroutineScope(Dispatchers.IO).launch { removeMissingTracks() }
    try {
      // parent is non-null only for an embedded activity; otherwise this activity serves as the
      // context.
      val contextWrapper = ContextWrapper(parent ?: this)
      contextWrapper.startService(Intent(contextWrapper, MusicService::class.java))
      val serviceBinder = MusicServiceConnection()
      // Only a bind that returns true is stored in mConnectionMap, keyed by the context wrapper.
      if (contextWrapper.bindService(
          Intent().setClass(contextWrapper, MusicService::class.java),
          serviceBinder,
          BIND_AUTO_CREATE
        )
      ) {
        musicPlayerRemote.mConnectionMap[contextWrapper] = serviceBinder
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    binding.menuButton.setOnClickListener(ViewClickHandler(7, this))
    val drawerLayout = binding.drawerLayout
    toggle = ActionBarDrawerToggle(this, drawerLayout, R.string.menu, R.string.menu)
    toggle.syncState()
    val arrayList =
      arrayListOf(
        NavigationItemModel(
          R.drawable.format_empty_bg,
          getString(R.string.downloading)
        ),
        NavigationItemModel(
          R.drawable.sticker_category_empty_bg,
          getString(R.string.define)
        )
      )
    navigationAdapter = NavigationAdapter(arrayList, AdapterClickFactory(4, this))
    binding.navigationRecycler.adapter = navigationAdapter
    navigationAdapter.notifyItemChanged(4)
    binding.bottomNavigation
      .setOnNavigationItemSelectedListener(PermissionResultListener(this))
    replaceFragment(HomeFragment())
  }

  /**
   * Pressing back opens a bottom menu dialog instead of finishing the activity directly.
   */
  override fun onBackPressed() = BottomMenuDialog(this, ScreenActionSupplier(this, 0)).show()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.drawerLayout)
    // A null bundle means a fresh start rather than a recreation, so ads are registered and the
    // splash screen launched only in that case.
    if (savedInstanceState == null) {
      val adEntries =
        arrayListOf(
          Triple(4, "8DC140C76C092DD140E62904A1AE1F21", ""),
          Triple(4, "B7A18D3AF09910E8941DD24492FD7CB7", ""),
          Triple(4, "F5BE38E6CC39A36CE9D2337082E5EBBA", ""),
          Triple(1, "6E68D1BE61E6B09AC3D1372DB49ED4BD", ""),
          Triple(1, "1411613C621B62DE731E45869F5566B4", ""),
          Triple(0, "6A97EE161B534940E5664A3C8146BE9F", "")
        )
      // Each entry gives AdRegistry a number, a key and an empty string; onResume and
      // PermissionResultListener later look up ads by these keys.
      for (adEntry in adEntries) {
        AdRegistry.register(
          this,
          adEntry.first,
          adEntry.second,
          adEntry.third
        )
      }
      @Suppress("UNCHECKED_CAST")
      (splashLauncher.value as ActivityResultLauncher<Intent>).launch(Intent(this, SplashActivity::class.java))
    }
    MediaActionFactory.icon = Icon.createWithResource(this, R.drawable.ic_stat_music)
    // API 33 and above need READ_MEDIA_AUDIO, API 30 to 32 need READ_EXTERNAL_STORAGE, and lower
    // levels need both read and write storage. On API 31, for example, only READ_EXTERNAL_STORAGE
    // is checked. If any permission is missing, onCreate returns here and leaves the views and the
    // service uninitialised.
    Build.VERSION.SDK_INT.let { sdkInt: Int ->
      when {
        sdkInt >= 33 -> arrayOf("android.permission.READ_MEDIA_AUDIO")
        sdkInt >= 30 -> arrayOf("android.permission.READ_EXTERNAL_STORAGE")
        else ->
          arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
          )
      }
    }.all { permission -> checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED }.let { if (!it) return }
    initializeViews()
  }

  override fun onDestroy() {
    // After a requested restart the flag is cleared and the service stays bound and running.
    // Otherwise both steps run, each inside its own try, so a failed unbind still lets stopService
    // run.
    if (restartRequested) {
      restartRequested = false
    } else {
      try {
        musicPlayerRemote.unbindFromService(this)
      } catch (e: Exception) {}
      try {
        stopService(Intent(this, MusicService::class.java))
      } catch (e: Exception) {}
    }
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    (AdRegistry.ads["8DC140C76C092DD140E62904A1AE1F21"] as AdController?)?.also {
      it.callback =
        AdEventCallback(
          it,
          this,
          3
        )
      it.load()
    }
  }

  override fun onStart() {
    super.onStart()
    if (restartRequested) {
      // recreate destroys this instance, and onDestroy then sees the flag still true, clears it
      // and keeps the service, so the new instance does not recreate again.
      recreate()
    }
  }

  companion object {
    @JvmField
    var restartRequested = false
  }
}
