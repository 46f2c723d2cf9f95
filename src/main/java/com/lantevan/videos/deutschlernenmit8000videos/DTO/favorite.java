/*
 * Holds one favorite entry as a numeric id and a listDetail text; the no-argument constructor
 * starts them at 0 and an empty string.
 */
package com.lantevan.videos.deutschlernenmit8000videos.DTO;

public class favorite {
    private int id;
    private String listDetail;

    public  favorite(){
        this.id = 0;
        this.listDetail = "";
    }

    public favorite(int id,String listDetail) {
        this.id = id;
        this.listDetail = listDetail;
    }

    public int getId() {
        return id;
    }

    public String getListDetail() {
        return listDetail;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListDetail(String listDetail) {
        this.listDetail = listDetail;
    }
}
