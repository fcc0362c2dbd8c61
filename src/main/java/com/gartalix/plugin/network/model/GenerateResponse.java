/*
 * Holds a status and a list of access keys. PasswordDeserializer builds it with status "200" and
 * one key per JSON member.
 */
package com.gartalix.plugin.network.model;

import java.util.List;

public class GenerateResponse {

    String status;
    List<AccessKey> accessKey;

    public GenerateResponse(String status, List<AccessKey> accessKey) {
        this.status = status;
        this.accessKey = accessKey;
    }

    public String getStatus() {
        return status;
    }

    public List<AccessKey> getAccessKey() {
        return accessKey;
    }
}
