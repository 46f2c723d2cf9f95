package com.lantevan.videos.deutschlernenmit8000videos.Data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Videodetail implements Serializable {


    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The JSON key "getFromList" lands in k and is read and written through getK and setK. The
     * field can be renamed without affecting Gson, but changing the annotation value breaks
     * parsing of that key.
     */
    @SerializedName("getFromList")
    @Expose
    private String k;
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

    public Videodetail(){
        id="0";
        k="0";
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

    public String getK() {
        return k;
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

    public void setK(String k) {
        this.k = k;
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
