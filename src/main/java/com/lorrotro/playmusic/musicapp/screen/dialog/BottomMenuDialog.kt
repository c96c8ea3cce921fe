/*
 * Builds one of two dialogs, chosen by the constructor. A plain-context constructor shows the song
 * info view from a lazily created binding. A MainActivity constructor shows a full-width bottom
 * sheet from the exit layout, with two text buttons and an ad slot. Each constructor fixes mode
 * and binding, and onCreate branches on mode, so only the song info variant gets its close button
 * wired.
 */
package com.lorrotro.playmusic.musicapp.screen.dialog

import ads.AdRegistry
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ads.AdController
import app.factory.ProviderSwitch
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.screen.MainActivity
import com.lorrotro.playmusic.musicapp.screen.ScreenActionSupplier as MenuModel
import com.lorrotro.playmusic.musicapp.databinding.DialogSongInfoBinding
import app.intro.ClickListener

/**
 * Two layouts share this class: mode 1 is the song info dialog from a lazy binding, mode 0 is the
 * bottom menu built from a MenuModel.
 */
class BottomMenuDialog : Dialog {
  /**
   * Holds either the lazy song info binding or the MenuModel, depending on the constructor.
   */
  @JvmField
  val binding: Any
  /**
   * Assigned once in each constructor; onCreate reads it to pick its branch.
   */
  private val mode: Int

  constructor(context: Context) : super(context) {
    mode = 1
    binding = lazy(ProviderSwitch(17, this))
    // Reading the Lazy here creates the binding, and onCreate later reads the same cached value,
    // so both work on one view tree.
    setContentView(((binding as Lazy<*>).value as DialogSongInfoBinding).root)
    window?.setBackgroundDrawableResource(android.R.color.transparent)
  }

  constructor(context: MainActivity, menu: MenuModel) : super(
    context,
    R.style.BottomDialogTheme
  ) {
    mode = 0
    binding = menu
    window?.apply {
      decorView?.setPadding(0, 0, 0, 0)
    }


    // Full-width dialog anchored to the bottom of the screen.
    val lp = window?.attributes?.apply {
      width = ViewGroup.LayoutParams.MATCH_PARENT
      height = ViewGroup.LayoutParams.WRAP_CONTENT
      gravity = Gravity.BOTTOM
    }
    // Writing the attributes back is what applies the width, height and gravity to the window.
    window?.attributes = lp
    window?.setBackgroundDrawableResource(android.R.color.transparent)

    setContentView(R.layout.dialog_exit)

    // These lookups only find views after setContentView; both buttons are asserted present, and
    // the container is asserted only when a controller is found.
    val adContainer: FrameLayout? = findViewById(R.id.ad_container)
    val premiumClick : TextView = findViewById(R.id.premiumClick)!!
    val cancelClick : TextView = findViewById(R.id.cancelClick)!!



    premiumClick.setOnClickListener(DialogButtonListener(this, 0))
    cancelClick.setOnClickListener(DialogButtonListener(this, 1))
    // When no controller is registered under this key, nothing is attached and the container stays
    // as inflated.
    val controller: AdController? = (AdRegistry.ads.get("6E68D1BE61E6B09AC3D1372DB49ED4BD")) as AdController?
    controller?.attachTo(adContainer!!)

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    when (mode) {
      1 -> {
        super.onCreate(savedInstanceState)
        (binding as Lazy<*>).value
          .let { it as DialogSongInfoBinding }
          .closeButton.setOnClickListener(ClickListener(11, this))
      }

      else -> super<Dialog>.onCreate(savedInstanceState)
    }

  }
}
