/*
 * Reacts to close and action events from an app-detail view on behalf of an InnerActivity, with
 * kind choosing between two behaviours. Every action is reported through sendUnClickable, tagged
 * "appdetail". Close is reported, and j0 hidden, only for non-zero kinds.
 */
package app.ads.internal;

import android.view.View;

import com.tp.adx.sdk.ui.InnerActivity;

public final class InnerActivityListener implements adviews.ActionListener {

    public final int kind;
    public final InnerActivity activity;

    public InnerActivityListener(InnerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private void noOp() {
    }

    @Override
    public final void onClose() {
        switch (this.kind) {
            case 0:
                break;
            default:
                InnerActivity act = this.activity;
                act.d.sendUnClickable(act.s0, act.t0, "appdetail", "close");
                act.j0.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onAction(String what) {
        InnerActivity act = this.activity;
        switch (this.kind) {
            case 0:
                act.b(what);
                act.d.sendUnClickable(act.s0, act.t0, "appdetail", what);
                break;

            default:
                // For non-zero kinds a "background" action is still reported but is not passed to
                // act.b. Every other value goes to act.b first.
                if (!"background".equals(what)) act.b(what);
                act.d.sendUnClickable(act.s0, act.t0, "appdetail", what);
                break;
        }
    }

}
