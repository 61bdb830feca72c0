/*
 * Pairs an int image value with a text label, each readable and writable; the empty constructor
 * leaves them at 0 and null.
 */
package com.torsatix.nmtx.entity;

public class Group_model {
    private int group_img;
    private String group_text;

    public Group_model() {
    }

    public Group_model(int group_img, String group_text) {
        this.group_img = group_img;
        this.group_text = group_text;
    }

    public int getGroup_img() {
        return group_img;
    }

    public void setGroup_img(int group_img) {
        this.group_img = group_img;
    }

    public String getGroup_text() {
        return group_text;
    }

    public void setGroup_text(String group_text) {
        this.group_text = group_text;
    }
}
