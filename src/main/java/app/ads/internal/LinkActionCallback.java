/*
 * Declares the two advertiser-link actions, copy and open, that a popup click can trigger.
 */
package app.ads.internal;

public interface LinkActionCallback {

    void onCopyLink();

    void onOpenLink();

}
