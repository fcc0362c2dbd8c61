/*
 * Holds a group's id, display text and picture URL, plus an expanded flag. The flag starts false
 * and changes only through setExpanded, which GroupHeaderViewHolder calls on each click to flip
 * it.
 */
package com.gartalix.plugin.model;

public class GroupHeader {

    boolean isExpanded = false;

    String id;
    String text;
    String pictureUrl;

    public GroupHeader(String id, String text, String pictureUrl) {
        this.id = id;
        this.text = text;
        this.pictureUrl = pictureUrl;
    }

    public String getText() {
        return text;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getId() {
        return id;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
