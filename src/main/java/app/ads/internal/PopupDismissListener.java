/*
 * Runs a step chosen by kind when a PopupWindow is dismissed. Kind 1 calls
 * ApkConfirmCNPopupWindow.b() and any value other than 0 or 1 calls ApkConfirmPopupWindow.d().
 * Kind 0 only reads AdPopupDialog.popupCount into a local.
 */
package app.ads.internal;

import android.widget.PopupWindow;

import com.tradplus.crosspro.ui.ApkConfirmCNPopupWindow;
import com.tradplus.crosspro.ui.ApkConfirmPopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final int kind;

    public PopupDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                int counter = AdPopupDialog.popupCount;
                break;
            case 1:
                ApkConfirmCNPopupWindow.b();
                break;
            default:
                ApkConfirmPopupWindow.d();
        }
    }
}
