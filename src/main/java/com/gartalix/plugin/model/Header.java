/*
 * Wraps one text value, set once, that HeaderViewHolder displays.
 */
package com.gartalix.plugin.model;

public class Header {

    String text;

    public Header(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
