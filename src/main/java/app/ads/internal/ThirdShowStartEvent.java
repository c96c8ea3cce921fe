/*
 * Reports a third-party show start with code "6150", passing 1 on success and 2 on failure.
 */
package app.ads.internal;

import com.tp.adx.sdk.event.InnerSendEventMessage;

public final class ThirdShowStartEvent implements ThirdEventSender {
    @Override
    public void sendThirdEvent(boolean success, InnerSendEventMessage msg) {
        msg.sendThirdShowStart("6150", success ? 1 : 2);
    }
}
