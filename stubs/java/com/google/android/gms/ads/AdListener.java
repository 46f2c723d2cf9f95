/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not served): a plain stand-in with only the
 * members the app calls. Every load answers loaded and every show opened, then closed, each callback
 * posted to the main thread after the call returns; each shown ad is logged under the tag "Ads".
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }
}
