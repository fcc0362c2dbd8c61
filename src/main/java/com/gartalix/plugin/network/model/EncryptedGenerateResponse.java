package com.gartalix.plugin.network.model;

public class EncryptedGenerateResponse {

    String data;

    public String getData() {
        return data;
    }
}
