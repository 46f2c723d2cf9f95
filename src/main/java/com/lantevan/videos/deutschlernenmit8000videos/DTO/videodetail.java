/*
 * Holds one video as a numeric id plus video id, name, duration, list id and category id as
 * strings; the no-argument constructor leaves id at 0 and every string null. BVideoDetail works
 * with the Data.model.Videodetail class it imports, not with this one.
 */
package com.lantevan.videos.deutschlernenmit8000videos.DTO;

public class videodetail {
    private int id;
    private String videoID;
    private String videoname;
    private String videoDuration;
    /**
     * Here the list is named listID, where the Videodetail class used by BVideoDetail calls it
     * getFromList.
     */
    private String listID;
    private String categoryID;

    public videodetail() {}

    public videodetail(int id, String videoID, String videoname, String videoDuration, String listID, String categoryID) {
        this.id = id;
        this.videoID = videoID;
        this.videoname = videoname;
        this.videoDuration = videoDuration;
        this.listID = listID;
        this.categoryID = categoryID;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public int getId() {
        return id;
    }

    public String getListID() {
        return listID;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getVideoname() {
        return videoname;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListID(String listID) {
        this.listID = listID;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public void setVideoname(String videoname) {
        this.videoname = videoname;
    }
}
