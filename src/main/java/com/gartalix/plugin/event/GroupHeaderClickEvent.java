/*
 * Holds the GroupHeader for a header click, set once by the constructor and read by
 * getGroupHeader.
 */
package com.gartalix.plugin.event;

import com.gartalix.plugin.model.GroupHeader;

public class GroupHeaderClickEvent {
    GroupHeader groupHeader;

    public GroupHeaderClickEvent(GroupHeader groupHeader)
    {
        this.groupHeader = groupHeader;
    }

    public GroupHeader getGroupHeader() {
        return groupHeader;
    }
}
