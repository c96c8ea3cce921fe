/*
 * Reports a third-party click start with code "6250", passing 1 on success and 2 on failure.
 */
package app.ads.internal;

import com.tp.adx.sdk.event.InnerSendEventMessage;

public final class ThirdClickStartEvent implements ThirdEventSender {
    @Override public void sendThirdEvent(boolean success, InnerSendEventMessage msg) {
        msg.sendThirdClickStart("6250", success ? 1 : 2);
    }
}
