/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not served): a plain stand-in with only the
 * members the app calls. Every load answers loaded and every show opened, then closed, each callback
 * posted to the main thread after the call returns; each shown ad is logged under the tag "Ads".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner shown");
    }
}
