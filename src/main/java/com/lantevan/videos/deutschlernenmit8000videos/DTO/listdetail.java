/*
 * Holds one list entry: a numeric id plus list id, name, category id, image key and video count,
 * all of them kept as strings. The no-argument constructor leaves id at 0 and every string null.
 */
package com.lantevan.videos.deutschlernenmit8000videos.DTO;

public class listdetail {
    private int id;
    private String listID;
    private String listName;
    private String categoryID;
    private String imageKey;
    /**
     * Kept as text, so callers must parse it before doing any arithmetic.
     */
    private String countVideos;

    public listdetail() {}

    public listdetail(int id, String listID, String listName, String categoryID, String imageKey, String countVideos) {
        this.id = id;
        this.listID = listID;
        this.listName = listName;
        this.categoryID = categoryID;
        this.imageKey = imageKey;
        this.countVideos = countVideos;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public String getCountVideos() {
        return countVideos;
    }

    /**
     * The getter and setter spell the name ID, while the field is id.
     */
    public int getID() {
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

    public void setID(int id) {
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
