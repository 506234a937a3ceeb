// Stand-in for the ad framework: there is no ad network here, so every request fails.
package com.zsxf.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class AdCommonUtils {
    /** Reports fail to the listener on the main thread. */
    public static void sendAdRequest(ReqAdParamBean params, Context context, Activity activity,
            ViewGroup container, AdCallBackListener listener, boolean showTips) {
        new Handler(Looper.getMainLooper()).post(() -> listener.fail("no ad network"));
    }
}
