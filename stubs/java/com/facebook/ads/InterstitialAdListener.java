/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not served): a plain stand-in with
 * only the members the app calls. Every load answers loaded and every show displayed, then
 * dismissed, each callback posted to the main thread after the call returns; each shown ad is logged
 * under the tag "Ads".
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
