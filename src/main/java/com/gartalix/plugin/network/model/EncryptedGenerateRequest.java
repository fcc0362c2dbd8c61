/*
 * Request body carrying data and a key. The constructor always sets encryption_version to 1 and
 * encrypted to true.
 */
package com.gartalix.plugin.network.model;

public class EncryptedGenerateRequest {

    String data;
    String key;
    int encryption_version;
    boolean encrypted;

    public EncryptedGenerateRequest(String data, String key) {
        this.data = data;
        this.key = key;
        this.encryption_version = 1;
        this.encrypted = true;
    }
}
