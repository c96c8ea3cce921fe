/*
 * Strategy for reporting one third-party event outcome through an InnerSendEventMessage, one
 * implementation per event kind.
 */
package app.ads.internal;

import com.tp.adx.sdk.event.InnerSendEventMessage;

public interface ThirdEventSender {
    void sendThirdEvent(boolean success, InnerSendEventMessage msg);
}
