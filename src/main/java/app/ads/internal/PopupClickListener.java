/*
 * Handles button clicks in AdPopupDialog, with kind choosing the action: 0 opens the advertiser
 * link, 1 copies it, and any other value only closes the dialog. The dialog is dismissed first in
 * every case. The link callback is skipped when the dialog has none set.
 */
package app.ads.internal;

import android.view.View;

public final class PopupClickListener implements View.OnClickListener {

    public final int kind;
    public final AdPopupDialog dialog;

    public PopupClickListener(AdPopupDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 0:
                AdPopupDialog dialog = this.dialog;
                dialog.dismiss();
                if (dialog.linkCallback != null) {
                    dialog.linkCallback.onOpenLink();
                }
                break;

            case 1:
                dialog = this.dialog;
                dialog.dismiss();
                if (dialog.linkCallback != null) {
                    dialog.linkCallback.onCopyLink();
                }
                break;

            default:
                this.dialog.dismiss();
        }
    }

}
