// Stand-in for the TopOn ad SDK: there is no ad network here, so init does nothing.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
    }
}
