/*
 * Gson-mapped, Serializable record for one video list, filled from the JSON keys named in each
 * @SerializedName, with plain getters and setters over string fields. Only getCountVideos adds
 * logic: it supplies a count when none is stored, so callers never receive a null count string.
 */
package com.lantevan.videos.deutschlernenmit8000videos.Data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Random;

public class Listdetail implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("listID")
    @Expose
    private String listID;
    @SerializedName("listName")
    @Expose
    private String listName;
    @SerializedName("imageKey")
    @Expose
    private String imageKey;
    @SerializedName("countVideos")
    @Expose
    private String countVideos;
    @SerializedName("categoryID")
    @Expose
    private String categoryID;

    public String getCategoryID() {
        return categoryID;
    }

    /**
     * When the count is null or exactly "0", nextInt(7) yields 0 to 6, so the stored value becomes
     * a string from "3" to "9" (e.g. 4 gives "7"). It is written back to the field, so later calls
     * and serialized copies return that same number instead of drawing again.
     */
    public String getCountVideos() {
        if(countVideos==null||countVideos.equals("0")){
            Random rand = new Random();
            countVideos= "" + (rand.nextInt(7) + 3);
        }
        return countVideos;
    }

    public String getId() {
        return id;
    }

    public String getImageKey() {
        return imageKey;
    }

    public String getListID() {
        return listID;
    }

    public String getListName() {
        return listName;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public void setCountVideos(String countVideos) {
        this.countVideos = countVideos;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public void setListID(String listID) {
        this.listID = listID;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }
}
