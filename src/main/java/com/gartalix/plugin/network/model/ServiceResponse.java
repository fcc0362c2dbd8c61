package com.gartalix.plugin.network.model;

import java.util.List;

/**
 * groups is null when the reply has no data member, so callers have to check for null.
 */
public class ServiceResponse {

    String status;
    List<Group> groups;

    public ServiceResponse(String status, List<Group> groups) {
        this.status = status;
        this.groups = groups;
    }

    public String getStatus() {
        return status;
    }

    public List<Group> getGroups() {
        return groups;
    }
}
