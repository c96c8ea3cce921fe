/*
 * Shows a text-input layout in a dialog whose window background is made transparent. onCreate
 * focuses the name field, attaches a text watcher in mode 1, and wires the cancel and clear
 * buttons to click listeners with actions 1 and 0.
 */
package com.lorrotro.playmusic.musicapp.screen.dialog;

import com.lorrotro.playmusic.musicapp.databinding.DialogRenamePlaylistBinding;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public final class InputDialog extends Dialog {
   public static final int DEFAULT_VALUE = 0;
   public final kotlin.Lazy bindingLazy;

   public InputDialog(Context context) {
      super(context);
      // Inflation waits for the first getBinding call, which the next line makes, so every later
      // getBinding returns this same binding.
      this.bindingLazy = kotlin.LazyKt.lazy(() -> DialogRenamePlaylistBinding.inflate(getLayoutInflater()));
      this.setContentView(this.getBinding().root);
      Window window = this.getWindow();
      if (window != null) {
         window.setBackgroundDrawableResource(android.R.color.transparent);
      }

   }

   public final DialogRenamePlaylistBinding getBinding() {
      return (DialogRenamePlaylistBinding)this.bindingLazy.getValue();
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.getBinding().nameEditText.requestFocus();
      this.getBinding().nameEditText.addTextChangedListener(new SearchTextWatcher(this, 1));
      this.getBinding().cancelButton.setOnClickListener(new DialogClickListener(this, 1));
      this.getBinding().clearButton.setOnClickListener(new DialogClickListener(this, 0));
   }
}
