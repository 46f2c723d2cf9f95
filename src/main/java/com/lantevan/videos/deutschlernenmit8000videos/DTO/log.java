/*
 * Pairs a numeric id with a query text; the one-argument constructor always sets id to 1.
 */
package com.lantevan.videos.deutschlernenmit8000videos.DTO;

public class log {
    int id;
    String query;

    public log(int id, String query) {
        this.id = id;
        this.query = query;
    }

    public log(String query) {
        this.id =1 ;
        this.query = query;
    }

    public int getId() {
        return id;
    }

    public String getQuery() {
        return query;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
