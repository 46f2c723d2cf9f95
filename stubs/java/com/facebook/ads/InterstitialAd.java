/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not served): a plain stand-in with
 * only the members the app calls. Every load answers loaded and every show displayed, then
 * dismissed, each callback posted to the main thread after the call returns; each shown ad is logged
 * under the tag "Ads".
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public void show() {
        Log.i("Ads", "interstitial shown: " + placementId);
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }
}
