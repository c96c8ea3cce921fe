/*
 * Shows a confirm dialog whose title, highlighted message and confirm label depend on the ItemType
 * action, using the audio title or else the playlist title in the message. The binding is created
 * lazily and forced in init, so the content view is set at construction. setClickAction installs
 * the confirm handler and records fromPlaylist, which onCreate reads only for PLAYLIST. It must
 * therefore be called before the dialog is first shown to change that wording.
 */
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
import com.lorrotro.playmusic.musicapp.R
import com.lorrotro.playmusic.musicapp.databinding.DialogConfirmBinding
import app.intro.ClickListener
import android.app.Dialog

class PlaylistItemDialog(
  context: Context,
  val action: ItemType,
  val audio: Audio? = null,
  val playlist: Playlist? = null,
       ) : Dialog(context) {
  private val bindingLazy = lazy(ProviderSwitch(16, this))
  private val binding: DialogConfirmBinding
    get() = bindingLazy.value as DialogConfirmBinding
  /**
   * Chooses between the remove-from-playlist and remove-favourite messages; false until
   * setClickAction runs.
   */
  private var fromPlaylist = false
  init {
    setContentView(this.binding.root)
    window?.setBackgroundDrawableResource(android.R.color.transparent)
  }

  fun setClickAction(data: Any,onClick: Boolean) {
    fromPlaylist = onClick
    // The handler gets this dialog and the data; a later call replaces the earlier listener.
    binding.confirmButton.setOnClickListener(ClickHandler(9, this, data))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Falls back to the playlist title when the audio has no title.
    val title: String = audio?.mediaObject?.title ?: playlist?.title.orEmpty()
    binding.titleText.text = when (action) {
      ItemType.QUEUE -> context.getString(com.lorrotro.playmusic.musicapp.R.string.dialog_title_clear_queue)
      ItemType.PLAYING_SONG -> context.getString(com.lorrotro.playmusic.musicapp.R.string.dialog_title_remove_from_queue)
      ItemType.ARTIST -> context.getString(R.string.dialog_title_delete)
      ItemType.ALBUM -> context.getString(R.string.dialog_title_delete)
      ItemType.DEFAULT -> context.getString(R.string.dialog_title_remove_playlist)
      ItemType.AUDIO -> context.getString(R.string.dialog_title_delete_song)
      ItemType.PLAYLIST -> context.getString(R.string.dialog_title_remove_favourite)
    }


    // Except for QUEUE, the message takes title as its format argument, which is why the highlight
    // below searches for it.
    val titleTxt: String = when (action) {
      ItemType.QUEUE -> {context.getString(com.lorrotro.playmusic.musicapp.R.string.dialog_message_clear_queue)}
      ItemType.PLAYING_SONG -> {
        context.getString(com.lorrotro.playmusic.musicapp.R.string.dialog_message_remove_from_queue, title)
      }
       ItemType.ARTIST -> {
        context.getString(R.string.dialog_message_delete, title)
      }
      ItemType.ALBUM -> {
        context.getString(R.string.dialog_message_delete, title)
      }
      ItemType.DEFAULT -> {
        context.getString(R.string.dialog_message_remove_playlist, title)
      }
      ItemType.AUDIO -> {
         context.getString(R.string.dialog_message_delete, title)
      }
     ItemType.PLAYLIST ->{
       if(fromPlaylist)
         context.getString(R.string.dialog_message_remove_from_playlist, title)
       else
         context.getString(R.string.dialog_message_remove_favourite, title)
     }
    }
    val spannableTitle = SpannableString(titleTxt)

     // Case-insensitive search: for a message "Delete Rock?" with title "Rock", start is 7 and the
     // span covers 7 to 11. The end uses the trimmed length, so a title with trailing spaces gets
     // a shorter highlight.
     val start: Int = titleTxt.indexOf(title, ignoreCase = true)
    val appearance = TextAppearanceSpan(this.context, R.style.TextAppearance_DialogHighlight)

    // start is -1 when the message does not contain the title, and the text is then left plain.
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
      ItemType.QUEUE -> {
        context.getString(R.string.action_ok)
      }
      ItemType.AUDIO ->{
        context.getString(R.string.action_delete)
      }
      ItemType.PLAYING_SONG -> {
        context.getString(R.string.action_ok)
      }
      ItemType.ARTIST -> {
        context.getString(R.string.action_delete)
      }
      ItemType.ALBUM -> {
        context.getString(R.string.action_delete)
      }
      ItemType.DEFAULT -> {
        context.getString(R.string.action_ok)
      }
      ItemType.PLAYLIST -> {
        context.getString(R.string.action_ok)
      }
    }


    // Only the cancel listener is set here; the confirm listener comes from setClickAction.
    binding.cancelButton.setOnClickListener(ClickListener(10, this))

  }
}
