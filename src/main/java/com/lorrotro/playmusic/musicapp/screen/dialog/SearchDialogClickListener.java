/*
 * Routes the titled input dialog's three buttons by action number: 0 empties the name field, 1
 * hands the dialog to confirmInput, and any other value dismisses the dialog without confirming.
 */
package com.lorrotro.playmusic.musicapp.screen.dialog;

import android.view.View;


public final class SearchDialogClickListener implements View.OnClickListener {
   public final int action;
   public final TitledInputDialog dialog;

   public SearchDialogClickListener(TitledInputDialog dialog, int action) {
      this.action = action;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      TitledInputDialog dialog = this.dialog;
      switch(this.action) {
      case 0:
         // Clearing only the text leaves the dialog open for new input.
         dialog.getBinding().nameEditText.setText("");
         return;
      case 1:
         // Launch the confirm task in a new coroutine scope
         CreatePlaylistCoroutineKt.confirmInput(dialog);
         return;
      default:
         dialog.dismiss();
      }
   }
}
