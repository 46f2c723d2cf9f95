/*
 * Static factory that turns the service interfaces into callable Retrofit proxies. Each method
 * reads the BASE_URL string resource from the given Context, obtains the shared Retrofit instance
 * from RetrofitClient.getClient and asks it to create the matching interface.
 */
package com.lantevan.videos.deutschlernenmit8000videos.Data.remote;

import android.content.Context;

import com.lantevan.videos.deutschlernenmit8000videos.R;

public class ApiUtils {

    /**
     * Private, so the class is used only through its static methods.
     */
    private ApiUtils() {}



    public static ServiceCategory getAllCategory(Context c) {
        return RetrofitClient.getClient(c,c.getResources().getString(R.string.BASE_URL)).create(ServiceCategory.class);
    }
    public static ServiceListdetail getListdetailByCategory(Context c) {
        return RetrofitClient.getClient(c,c.getResources().getString(R.string.BASE_URL)).create(ServiceListdetail.class);
    }
    public static ServiceVideodetail getVideodetailByListDetail(Context c) {
        return RetrofitClient.getClient(c,c.getResources().getString(R.string.BASE_URL)).create(ServiceVideodetail.class);
    }

    public static ServiceLog sendLog(Context c) {
        return RetrofitClient.getClient(c,c.getResources().getString(R.string.BASE_URL)).create(ServiceLog.class);
    }
}
