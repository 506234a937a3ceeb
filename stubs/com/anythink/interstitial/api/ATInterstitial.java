// Stand-in for the TopOn ad SDK: an interstitial ad; with no ad network, load always fails.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATInterstitial {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /** Reports onInterstitialAdLoadFail on the main thread. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInterstitialAdLoadFail(new AdError()));
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity) {
    }
}
