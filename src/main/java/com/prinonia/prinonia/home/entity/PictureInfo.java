/*
 * Pairs an image URL string with an int id; the only constructor requires both, so there is no
 * no-argument way to create one.
 */
package com.prinonia.prinonia.home.entity;

import java.io.Serializable;

public class PictureInfo implements Serializable{

    private String mUrl;

    private int recourcId;

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public int getRecourcId() {
        return recourcId;
    }

    public void setRecourcId(int recourcId) {
        this.recourcId = recourcId;
    }



    public PictureInfo(String mUrl, int recourcId) {
        this.mUrl = mUrl;
        this.recourcId = recourcId;
    }
}
