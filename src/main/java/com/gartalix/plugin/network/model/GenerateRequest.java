/*
 * Holds a shape string and a service id, both set once by the constructor.
 */
package com.gartalix.plugin.network.model;

public class GenerateRequest {

    String shape;
    String service_id;

    public GenerateRequest(String shape, String service_id) {
        this.shape = shape;
        this.service_id = service_id;
    }
}
