/*
 * Gson-mapped, Serializable record for one video: its id, owning list, duration, video id, name
 * and category, all held as strings with plain getters and setters. The no-argument constructor
 * seeds defaults that remain after deserialization when a key is absent.
 */
package com.lantevan.videos.deutschlernenmit8000videos.Data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Videodetail implements Serializable {


    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The list the video belongs to, under the JSON key and the column getFromList.
     */
    @SerializedName("getFromList")
    @Expose
    private String getFromList;
    @SerializedName("videoDuration")
    @Expose
    private String videoDuration;
    @SerializedName("videoID")
    @Expose
    private String videoID;
    @SerializedName("videosName")
    @Expose
    private String videosName;
    @SerializedName("categoryID")
    @Expose
    private String categoryID;

    /**
     * Gson uses this constructor when it builds the object, so any of these five keys missing from
     * the JSON stays "0" rather than null. categoryID is not seeded, so it stays null unless the
     * JSON or setCategoryID supplies it.
     */
    public Videodetail(){
        id="0";
        getFromList="0";
        videoDuration="0";
        videoID="0";
        videosName="0";
    }

    public String getCategoryID() {
        return categoryID;
    }

    public String getId() {
        return id;
    }

    public String getGetFromList() {
        return getFromList;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getVideosName() {
        return videosName;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGetFromList(String getFromList) {
        this.getFromList = getFromList;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public void setVideosName(String videosName) {
        this.videosName = videosName;
    }
}
