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
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (adSize.heightDp * context.getResources().getDisplayMetrics().density)));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(AdView.this);
                Log.i("Ads", "banner shown: " + placementId);
                listener.onLoggingImpression(AdView.this);
            }
        });
    }
}
