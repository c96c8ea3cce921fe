/*
 * Shows a titled text-input dialog whose title and hint come from string resources set in
 * onCreate. The binding is inflated lazily on the first getBinding call, which the constructor
 * makes for setContentView, and the window background is made transparent. onCreate focuses the
 * name field and attaches a text watcher in mode 0. It routes clear, confirm and cancel to
 * SearchDialogClickListener actions 0, 1 and 2, which match that listener's empty-field,
 * confirmInput and dismiss branches.
 */
package com.lorrotro.playmusic.musicapp.screen.dialog;

import com.lorrotro.playmusic.musicapp.databinding.DialogCreatePlaylistBinding;
import com.lorrotro.playmusic.musicapp.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.example.service.model.Audio;

import java.util.ArrayList;

public final class TitledInputDialog extends Dialog {
   public static final int DEFAULT_VALUE = 0;
   public Audio audio;
   public final kotlin.Lazy bindingLazy;
   /**
    * Starts as a callback that ignores its argument and returns null, so invoking it before
    * anything else is assigned has no effect.
    */
   public kotlin.jvm.functions.Function1 state;
   /**
    * Starts empty for each new dialog.
    */
   public final ArrayList items;

   public TitledInputDialog(Context context) {
      super(context);
      this.bindingLazy = kotlin.LazyKt.lazy(() -> DialogCreatePlaylistBinding.inflate(getLayoutInflater()));
      this.state = item -> null;
      this.items = new ArrayList<>();
      this.setContentView(this.getBinding().root);
      Window window = this.getWindow();
      if (window != null) {
         window.setBackgroundDrawableResource(android.R.color.transparent);
      }

   }

   public final DialogCreatePlaylistBinding getBinding() {
      return (DialogCreatePlaylistBinding)this.bindingLazy.getValue();
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.getBinding().titleText.setText(this.getContext().getString(R.string.create_playlist));
      this.getBinding().nameEditText.setHint(this.getContext().getString(R.string.hint_playlist_name));
      this.getBinding().nameEditText.requestFocus();
      this.getBinding().nameEditText.addTextChangedListener(new SearchTextWatcher(this, 0));
      this.getBinding().clearButton.setOnClickListener(new SearchDialogClickListener(this, 0));
      this.getBinding().confirmButton.setOnClickListener(new SearchDialogClickListener(this, 1));
      this.getBinding().cancelButton.setOnClickListener(new SearchDialogClickListener(this, 2));
   }
}
