/*
 * Groups helpers for screens and background code: cleaning text, turning JSON into video and list
 * models, checking the network, sending fire-and-forget logs and errors, sharing the app, and
 * loading banner and interstitial ads. Every ad method is gated twice: the string resource
 * load_ads must equal "true", and store row 1 must not be marked paid. The interstitial methods
 * share one counter, countads, kept in that row. Each call reads the counter, advances or resets
 * it, and writes it back, so calls to any of them affect the others.
 */
package com.lantevan.videos.deutschlernenmit8000videos.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.VolleyLog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lantevan.videos.deutschlernenmit8000videos.BLL.BStore;
import com.lantevan.videos.deutschlernenmit8000videos.DTO.listdetail;
import com.lantevan.videos.deutschlernenmit8000videos.DTO.log;
import com.lantevan.videos.deutschlernenmit8000videos.DTO.store;
import com.lantevan.videos.deutschlernenmit8000videos.DTO.videodetail;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Listdetail;
import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Videodetail;
import com.lantevan.videos.deutschlernenmit8000videos.Data.remote.ApiUtils;
import com.lantevan.videos.deutschlernenmit8000videos.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QText {
    /**
     * Read by sendLog. The no-argument constructor leaves it null.
     */
    public Context context;
    /**
     * Starts true and is cleared when a Google interstitial opened by this instance is closed.
     * isAds_InterstitialAd exposes it.
     */
    private boolean ads_InterstitialAd = true;
    public boolean adShowed = false;

    public QText() {
    }

    public QText(Context context) {
        this.context = context;
    }

    /**
     * Turns each double quote into a space and drops each single quote. For example, say "hi" it's
     * becomes say  hi  its. Null is returned unchanged.
     */
    public String XoaKitu(String input) {
        if (input != null) {
            input = input.replace("\"", " ");
            input = input.replace("'", "");
        }

        return input;
    }

    public ArrayList<listdetail> _parseText2Objects_listdetail(String jsonString) {

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // listdetail objects instead of plain maps.
        Type listType = new TypeToken<List<listdetail>>() {
        }.getType();
        return gson.fromJson(jsonString, listType);
    }

    public ArrayList<videodetail> _parseText2Objects_videodetail(String jsonString) {

        Gson gson = new Gson();
        Type listType = new TypeToken<List<videodetail>>() {
        }.getType();
        return gson.fromJson(jsonString, listType);
    }

    /**
     * Returns true only when there is an active network that is connected or still connecting.
     * With no active network, getActiveNetworkInfo gives null and the result is false.
     */
    public boolean isConnected(Context context) {
        android.net.ConnectivityManager connMgr = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlike the Gson-only parser above, this walks a JSONArray and lets Gson map each element on
     * its own. On a JSONException, the items parsed so far are returned. For example, [{...},5]
     * yields a one-item list, and text that is not an array yields an empty list.
     */
    public ArrayList<Listdetail> parseText2Objects_listdetail(String jsonString) {
        ArrayList<Listdetail> listdetails = new ArrayList<Listdetail>();
        try {
            JSONArray arr = new JSONArray(jsonString);
            int size = arr.length();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    listdetails.add(new Gson().fromJson(arr.getJSONObject(i).toString(), Listdetail.class));

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listdetails;
    }

    public ArrayList<Videodetail> parseText2Objects_videodetail(String jsonString) {
        ArrayList<Videodetail> videodetails = new ArrayList<Videodetail>();
        try {
            JSONArray arr = new JSONArray(jsonString);
            int size = arr.length();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    videodetails.add(new Gson().fromJson(arr.getJSONObject(i).toString(), Videodetail.class));

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videodetails;
    }

    /**
     * Uses a new QText built with the given context, because sendLog reads the instance's context
     * field. The log line is "err=" followed by the video id.
     */
    public void report(Context context, Videodetail videodetail) {
        new QText(context).sendLog("err=" + videodetail.getVideoID());

        Toast.makeText(context, "Thanks for Report!!! Please back to List videos", Toast.LENGTH_LONG).show();
    }

    /**
     * Goes through this instance's context field rather than the parameter, so the instance must
     * have been built with a context.
     */
    public void report(Context context, String s) {
        sendLog(s);
    }

    public void sendLog(String log) {
        // The request is queued asynchronously and both callbacks are empty, so callers never
        // learn whether the log arrived.
        ApiUtils.sendLog(context).sendAll(log).enqueue(new Callback<log>() {
            @Override
            public void onResponse(Call<log> call, Response<log> response) {
            }

            @Override
            public void onFailure(Call<log> call, Throwable t) {
            }
        });
    }

    public void sendError(Context context, String err) {
        // Same fire-and-forget pattern as sendLog, but through the video-detail API returned by
        // ApiUtils.
        ApiUtils.getVideodetailByListDetail(context).sendError(err).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    public void shareforFriend(Context context) {
        // Opens the system chooser with a plain-text store page address built from this app's
        // package name.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        String shareBody = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share this App for friend");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        context.startActivity(Intent.createChooser(sharingIntent, "Share link!"));
    }

    public void showAds(Context context) {

        // Loads the banner at R.id.adView only when load_ads is "true" and store row 1's paid is
        // not "true". The context must be an Activity. Any exception, such as a missing row, a
        // null paid value, or a context of another type, is swallowed and no banner loads.
        try {

            String test = context.getResources().getString(R.string.load_ads);
            if (test.equals("true")) {
                BStore bStore1 = new BStore(context);
                Boolean payment = true;
                store store1 = bStore1.getByid(1);
                String paid = store1.getPaid();
                if (paid.equals("true")) {
                    payment = false;
                }

                if (payment) {
                    com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) ((Activity) context).findViewById(R.id.adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                }
            }
        } catch (Exception ex) {

        }

        } public void showAdsFacebook(Context context) {

        // Builds a Facebook 50-dp banner in code and adds it to the banner_container layout, under
        // the same load_ads and paid gate as showAds. The listener is attached before loadAd, so
        // its callbacks see the result: errors, loads and impressions each show a toast.
        // Exceptions are swallowed the same way as in showAds.
        try {

            String test = context.getResources().getString(R.string.load_ads);
            if (test.equals("true")) {
                BStore bStore1 = new BStore(context);
                Boolean payment = true;
                store store1 = bStore1.getByid(1);
                String paid = store1.getPaid();
                if (paid.equals("true")) {
                    payment = false;
                }

                if (payment) {


                    AdView adView = new AdView(context, context.getResources().getString(R.string.banner_ad_unit_id_FB), AdSize.BANNER_HEIGHT_50);

                    // Find the Ad Container
                    LinearLayout adContainer = (LinearLayout) ((Activity) context).findViewById(R.id.banner_container);

                    // Add the ad view to your activity layout
                    adContainer.addView(adView);

                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Toast.makeText(context, "Error: " + adError.getErrorMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Ad loaded callback
                            Toast.makeText(context,
                                    "onAdLoaded: ",
                                    Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                            Toast.makeText(context,
                                    "onLoggingImpression: ",
                                    Toast.LENGTH_LONG).show();
                        }
                    });

                    // Request an ad
                    adView.loadAd();

                }
            }
        } catch (Exception ex) {



        }

    }

    public void showAds_InterstitialAd(Context context) {

        // Shows a Google interstitial on every second call. A stored counter of 0 becomes 1 with
        // no ad. A stored 1 resets to 0 and requests an ad. The counter still advances when the
        // row is paid; paid only stops the ad. If countads is not a number, parseInt throws, the
        // exception is swallowed, and nothing is written back.
        try {

            String test = context.getResources().getString(R.string.load_ads);
            if (test.equals("true")) {
                BStore bStore1 = new BStore(context);
                store store1 = bStore1.getByid(1);
                String paid = store1.getPaid();
                int count = Integer.parseInt(store1.getCountads().trim());
                if (count < 1) {
                    count += 1;
                } else {
                    count = 0;

                    if (!paid.equals("true")) {
                        final InterstitialAd interstitialAd = new InterstitialAd(context);
                        interstitialAd.setAdUnitId(context.getString(R.string.interstitialAd_full_screen));
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitialAd.loadAd(adRequest);
                        // When the ad arrives, onAdLoaded shows it at once. Closing it clears
                        // ads_InterstitialAd.
                        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdClosed() {
                                setAds_InterstitialAd(false);
                            }

                            @Override
                            public void onAdLoaded() {
                                if (interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                }
                            }
                        });
                    }
                }


                // The counter is saved on every gated call, whether or not an ad was requested.
                store1.setCountads("" + count);
                bStore1.update(store1);
            }
        } catch (Exception ex) {

        }

    }

    public void showAds_InterstitialAdFacebook(Context context) {

        // Same every-second-call counter cycle as showAds_InterstitialAd, but with a Facebook
        // interstitial. Its listener is set before loadAd and shows the ad as soon as it loads.
        // The other callbacks only write log lines under Volley's log tag.
        try {

            String test = context.getResources().getString(R.string.load_ads);
            if (test.equals("true")) {
                BStore bStore1 = new BStore(context);
                store store1 = bStore1.getByid(1);
                String paid = store1.getPaid();
                int count = Integer.parseInt(store1.getCountads().trim());
                if (count < 1) {
                    count += 1;
                } else {
                    count = 0;

                    if (!paid.equals("true")) {


                        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, context.getResources().getString(R.string.interstitialAd_full_screen_FB));
                        // Set listeners for the Interstitial Ad
                        interstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                // Interstitial displayed callback
                                Log.e(VolleyLog.TAG, "Interstitial ad displayed.");
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Interstitial dismissed callback
                                Log.e(VolleyLog.TAG, "Interstitial ad dismissed.");
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Ad error callback
                                Log.e(VolleyLog.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Interstitial ad is loaded and ready to be displayed
                                Log.d(VolleyLog.TAG, "Interstitial ad is loaded and ready to be displayed!");
                                interstitialAd.show();

                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Ad clicked callback
                                Log.d(VolleyLog.TAG, "Interstitial ad clicked!");
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Ad impression logged callback
                                Log.d(VolleyLog.TAG, "Interstitial ad impression logged!");
                            }
                        });

                        interstitialAd.loadAd();
                    }
                }


                store1.setCountads("" + count);
                bStore1.update(store1);
            }
        } catch (Exception ex) {

        }

    }

    public void showAds_InterstitialAd_next(Context context) {

        // Same pattern with a threshold of 3, so the ad comes on every fourth call: stored 0, 1
        // and 2 only increment, and a stored 3 resets to 0 and requests an ad. Because the counter
        // is shared, a value of 1 or 2 left here makes the next showAds_InterstitialAd call reset
        // and show an ad at once.
        try {

            String test = context.getResources().getString(R.string.load_ads);
            if (test.equals("true")) {
                BStore bStore1 = new BStore(context);
                store store1 = bStore1.getByid(1);
                String paid = store1.getPaid();
                int count = Integer.parseInt(store1.getCountads().trim());
                if (count < 3) {
                    count += 1;
                } else {
                    count = 0;

                    if (!paid.equals("true")) {
                        final InterstitialAd interstitialAd = new InterstitialAd(context);
                        interstitialAd.setAdUnitId(context.getString(R.string.interstitialAd_full_screen));
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitialAd.loadAd(adRequest);
                        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdClosed() {
                                setAds_InterstitialAd(false);
                            }

                            @Override
                            public void onAdLoaded() {
                                if (interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                }
                            }
                        });
                    }
                }


                store1.setCountads("" + count);
                bStore1.update(store1);
            }
        } catch (Exception ex) {

        }

    }

    public boolean isAds_InterstitialAd() {
        return ads_InterstitialAd;
    }

    public void setAds_InterstitialAd(boolean ads_InterstitialAd) {
        this.ads_InterstitialAd = ads_InterstitialAd;
    }

}
