/*
 * Retrofit interface for video data: the videos of one list, taken either from a cached file named
 * by the list id or from index.php. It also offers a feed of new videos and two GET calls that
 * carry an error or log string as parameter k.
 */
package com.lantevan.videos.deutschlernenmit8000videos.Data.remote;

import com.lantevan.videos.deutschlernenmit8000videos.Data.model.Videodetail;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ServiceVideodetail {

    @GET("/v2/cache/file-videoDetail-getByGetFromList-{k}.json")
    Call<List<Videodetail>> getByListDetail(@Path("k") String id);

    @GET("/v2/index.php?t=videodetail")
    Call<List<Videodetail>> getByListDetail_(@Query("k") String id);
    @GET("/")
    Call<String> sendError(@Query("k") String s);

    @GET("/log/index.php")
    Call<String> sendLog(@Query("k") String log);

    @GET("/v2/newFeed.php")
    Call<List<Videodetail>> newFeed();
}
