/*
 * Drives a sort dialog's buttons by action number through the dialog's shared pendingSortOrder
 * string. Direction buttons only set that string to a column name plus ASC or DESC and update the
 * two indicators. Nothing persists until a save action (2, 5, 8 or 15) passes the pending string
 * to saveSortOrder and dismisses. Actions 0, 9, 10 and 11 switch the criterion, and 12 dismisses
 * without saving.
 */
package com.lorrotro.playmusic.musicapp.screen.dialog;

import android.view.View;

public final class SortOptionClickListener implements View.OnClickListener {
   public final int action;
   public final SortDialog dialog;

   public SortOptionClickListener(SortDialog dialog, int action) {
      this.action = action;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      SortDialog dialog = this.dialog;
      switch(this.action) {
      case 0:
         dialog.setupTitleSort();
         return;
      case 1:
         // For title, the indicator flags run opposite to the other criteria: ASC lights the first
         // indicator and DESC the second, while size, duration and date light the first for DESC.
         dialog.pendingSortOrder = "title DESC";
         dialog.setSortIndicators(false, true);
         return;
      case 2:
         dialog.saveSortOrder(dialog.pendingSortOrder);
         dialog.dismiss();
         return;
      case 3:
         // Example: tapping this (action 3) and then save action 5 stores "_size DESC" and closes
         // the dialog.
         dialog.pendingSortOrder = "_size DESC";
         dialog.setSortIndicators(true, false);
         return;
      case 4:
         dialog.pendingSortOrder = "_size ASC";
         dialog.setSortIndicators(false, true);
         return;
      case 5:
         dialog.saveSortOrder(dialog.pendingSortOrder);
         dialog.dismiss();
         return;
      case 6:
         dialog.pendingSortOrder = "duration DESC";
         dialog.setSortIndicators(true, false);
         return;
      case 7:
         dialog.pendingSortOrder = "duration ASC";
         dialog.setSortIndicators(false, true);
         return;
      case 8:
         dialog.saveSortOrder(dialog.pendingSortOrder);
         dialog.dismiss();
         return;
      case 9:
         dialog.setupDateSort();
         return;
      case 10:
         dialog.setupDurationSort();
         return;
      case 11:
         dialog.setupSizeSort();
         return;
      case 12:
         dialog.dismiss();
         return;
      case 13:
         dialog.pendingSortOrder = "date_added DESC";
         dialog.setSortIndicators(true, false);
         return;
      case 14:
         dialog.pendingSortOrder = "date_added ASC";
         dialog.setSortIndicators(false, true);
         return;
      case 15:
         dialog.saveSortOrder(dialog.pendingSortOrder);
         dialog.dismiss();
         return;
      default:
         // Every action number outside 0 to 15 lands here and selects title ASC.
         dialog.pendingSortOrder = "title ASC";
         dialog.setSortIndicators(true, false);
      }
   }
}
