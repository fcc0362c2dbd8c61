/*
 * Pairs a field name with its access key. The field names match the JSON members, so Gson fills
 * them directly.
 */
package com.gartalix.plugin.network.model;

public class AccessKey {

    String field_name;
    String access_key;

    public AccessKey(String field_name, String access_key) {
        this.field_name = field_name;
        this.access_key = access_key;
    }

    public String getField_name() {
        return field_name;
    }

    public String getAccess_key() {
        return access_key;
    }
}
