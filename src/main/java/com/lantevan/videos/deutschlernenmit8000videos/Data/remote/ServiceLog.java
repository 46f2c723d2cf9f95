/*
 * Retrofit interface that sends a log string as query parameter k and parses the reply as a log
 * object.
 */
package com.lantevan.videos.deutschlernenmit8000videos.Data.remote;

import com.lantevan.videos.deutschlernenmit8000videos.DTO.log;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServiceLog {

    @GET("/v2/log/index.php")
    Call<log> sendAll(@Query("k") String fragment);
}
