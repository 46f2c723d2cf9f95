/*
 * Retrofit interface for the video lists of one category. The id either fills {k} in a cached file
 * name, so "5" gives ...-getByCategoryIDWithCountWithView-5.json, or goes to index.php as query
 * parameter k.
 */
package com.lantevan.videos.deutschlernenmit8000videos.Data.remote;

import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Listdetail;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ServiceListdetail {

    @GET("/v2/cache/cached-indexlistDetail-getByCategoryIDWithCountWithView-{k}.json")
    Call<List<Listdetail>> getListdetailByCategory(@Path("k") String id);


    @GET("/v2/index.php?t=listDetail")
    Call<List<Listdetail>> getListdetailByCategory2(@Query("k") String id);
}
