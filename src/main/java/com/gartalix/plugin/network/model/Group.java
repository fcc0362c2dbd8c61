/*
 * Holds one service group as read by Gson: id, icon, name, a personal flag and the group's
 * services. Gson matches fields by name, so services_list must keep that exact name to receive the
 * JSON array of the same name.
 */
package com.gartalix.plugin.network.model;

import java.util.List;

public class Group {

    String id;
    String icon;
    String name;
    boolean personal;
    List<Service> services_list;

    public Group(String id,
                 String icon,
                 String name,
                 boolean personal,
                 List<Service> services_list) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.personal = personal;
        this.services_list = services_list;
    }

    public boolean isPersonal() {
        return personal;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public List<Service> getServiceList() {
        return services_list;
    }

    public String getId() {
        return id;
    }
}
