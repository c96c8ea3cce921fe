// Stand-in for the TradPlus ad SDK's entry point: initSdk records nothing and starts no ad network.
package com.tradplus.ads.open;

import android.content.Context;

public final class TradPlusSdk {
    public interface TradPlusInitListener {
        void onInitSuccess();
    }

    private static TradPlusInitListener initListener;

    public static void setTradPlusInitListener(TradPlusInitListener listener) {
        initListener = listener;
    }

    /**
     * Never calls the stored init listener.
     */
    public static void initSdk(Context context, String appId) {}
}
