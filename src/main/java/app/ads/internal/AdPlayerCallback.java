package app.ads.internal;

// Callback type registered through AdMediaPlayer.addCallback.
public interface AdPlayerCallback {
}
