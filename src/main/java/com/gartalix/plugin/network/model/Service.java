/*
 * Holds one service entry that Gson reads from a group's services_list. After Gson fills the other
 * fields, ServiceDeserializer sets groupId and groupHeader from the enclosing group, so those two
 * are reliable only after deserialization.
 */
package com.gartalix.plugin.network.model;

import com.gartalix.plugin.model.GroupHeader;

public class Service {

    String icon;
    String name;
    String website;
    String group_name;
    String group_icon;
    String id;
    String username;
    /**
     * The same instance is shared by every service of the group, so a change to its expanded flag
     * shows up for all of them.
     */
    GroupHeader groupHeader;
    boolean personal;

    /**
     * The constructor never sets this, so it stays null until setGroupId is called, as
     * ServiceDeserializer does for each parsed service.
     */
    String groupId;

    public Service(String id,
                   String icon,
                   String name,
                   String username,
                   String website,
                   String group_name,
                   String group_icon,
                   GroupHeader groupHeader,
                   boolean personal) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.username = username;
        this.website = website;
        this.group_name = group_name;
        this.group_icon = group_icon;
        this.groupHeader = groupHeader;
        this.personal = personal;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getWebsite() {
        return website;
    }

    public String getGroupName() {
        return group_name;
    }

    public String getGroupIcon() {
        return group_icon;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Returns the same field as getGroupName, and getGroup_icon likewise matches getGroupIcon.
     */
    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_icon() {
        return group_icon;
    }

    public GroupHeader getGroupHeader() {
        return groupHeader;
    }

    public boolean isPersonal() {
        return personal;
    }

    public void setGroupHeader(GroupHeader groupHeader) {
        this.groupHeader = groupHeader;
    }

    public void setPersonal(boolean personal) {
        this.personal = personal;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
