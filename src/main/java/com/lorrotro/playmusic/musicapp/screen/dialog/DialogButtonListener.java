/*
 * Handles a bottom menu dialog's buttons by action number: action 0 only dismisses the dialog,
 * while any other action first invokes the dialog's binding field as a Kotlin no-argument function
 * and then dismisses.
 */
package com.lorrotro.playmusic.musicapp.screen.dialog;

import android.view.View;


public final class DialogButtonListener implements View.OnClickListener {
   public final int action;
   public final BottomMenuDialog dialog;

   public DialogButtonListener(BottomMenuDialog dialog, int action) {
      this.action = action;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         this.dialog.dismiss();
         return;
      default:
         BottomMenuDialog dialog = this.dialog;
         ((kotlin.jvm.functions.Function0) dialog.binding).invoke();
         dialog.dismiss();
      }
   }
}
