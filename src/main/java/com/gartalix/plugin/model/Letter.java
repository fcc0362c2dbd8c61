/*
 * Wraps one text value, set once, that LetterViewHolder displays.
 */
package com.gartalix.plugin.model;

public class Letter {

    String text;

    public Letter(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
