package com.lorrotro.playmusic.musicapp.screen.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import app.factory.ProviderSwitch
import app.ui.actions.ClickHandler
import com.example.service.model.Audio
import com.example.service.model.Playlist
import databinding.DialogBinding
import listeners.ClickListener
import android.app.Dialog

/**
 * Confirmation dialog whose title, description and confirm label are chosen from the action.
 */
class PlaylistItemDialog(
  context: Context,
  val action: ItemType,
  val audio: Audio? = null,
  val playlist: Playlist? = null,
       ) : Dialog(context) {
  /**
   * The binding is created lazily and first read in init, so the content view is set at
   * construction.
   */
  private val bindingLazy = lazy(ProviderSwitch(factoryIndex = 16, receiver = this))
  private val binding: DialogBinding
    get() = bindingLazy.value as DialogBinding
  private var fromPlaylist = false
  init {
    setContentView(this.binding.root)
    window?.setBackgroundDrawableResource(android.R.color.transparent)
  }

  /**
   * Must run before onCreate for fromPlaylist to affect the REMOVE_FAVORITE description.
   */
  fun setClickAction(data: Any,onClick: Boolean) {
    fromPlaylist = onClick
    binding.confirmButton.setOnClickListener(ClickHandler(factoryIndex = 9, receiver = this, params = data))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Falls back to the playlist title when the audio has no title.
    val title: String = audio?.mediaObject?.title ?: playlist?.title.orEmpty()
    binding.titleText.text = when (action) {
      ItemType.ADD_PLAYLIST -> context.getString(2131951714)
      ItemType.SHARE -> context.getString(2131951712)
      ItemType.SET_RINGTONE -> context.getString(2131951722)
      ItemType.DELETE -> context.getString(2131951988)
      ItemType.REMOVE_PLAYLIST -> context.getString(2131951719)
      ItemType.DELETE_SONG -> context.getString(2131951987)
      ItemType.REMOVE_FAVORITE -> context.getString(2131951720)
    }


    val titleTxt: String = when (action) {
      ItemType.ADD_PLAYLIST -> {context.getString(2131951715)}
      ItemType.SHARE -> {
        context.getString(2131951713)
      }
       ItemType.SET_RINGTONE -> {
        context.getString(2131951723)
      }
      ItemType.DELETE -> {
        context.getString(2131951716, title)
      }
      ItemType.REMOVE_PLAYLIST -> {
        context.getString(2131951717, title)
      }
      ItemType.DELETE_SONG -> {
         context.getString(2131951716, title)
      }
     ItemType.REMOVE_FAVORITE ->{
       if(fromPlaylist)
         context.getString(2131951718, title)
       else
         context.getString(2131951721, title)
     }
    }
    val spannableTitle = SpannableString(titleTxt)

     // Case-insensitive search, so the span still lands when the format changes the title's letter
     // case.
     val start: Int = titleTxt.indexOf(title, ignoreCase = true)
    val appearance = TextAppearanceSpan(this.context, 2132017460)

    // Skipped when the title is not found in the formatted text.
    if (start >= 0) {
      spannableTitle.setSpan(
        appearance,
        start,
        start + title.trim().length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
    binding.descriptionText.text = spannableTitle

    binding.confirmButton.text = when (action) {
      ItemType.ADD_PLAYLIST -> {
        context.getString(2131951711)
      }
      ItemType.DELETE_SONG ->{
        context.getString(2131951986)
      }
      ItemType.SHARE -> {
        context.getString(2131951711)
      }
      ItemType.SET_RINGTONE -> {
        context.getString(2131951682)
      }
      ItemType.DELETE -> {
        context.getString(2131951986)
      }
      ItemType.REMOVE_PLAYLIST -> {
        context.getString(2131951711)
      }
      ItemType.REMOVE_FAVORITE -> {
        context.getString(2131951711)
      }
    }


    binding.cancelButton.setOnClickListener(ClickListener(factoryIndex = 10, receiver = this))

  }
}
