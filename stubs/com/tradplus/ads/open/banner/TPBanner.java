// Stand-in for the TradPlus banner view: an empty view that never loads or shows a banner.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class TPBanner extends FrameLayout {
    public TPBanner(Context context) {
        super(context);
    }
}
