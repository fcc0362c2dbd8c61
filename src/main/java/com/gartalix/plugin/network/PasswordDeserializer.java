/*
 * Turns a JSON object into a GenerateResponse by reading every top-level member value, whatever
 * its key, as an AccessKey. The status is not taken from the JSON, so the result always carries
 * "200".
 */
package com.gartalix.plugin.network;

import com.gartalix.plugin.network.model.AccessKey;
import com.gartalix.plugin.network.model.GenerateResponse;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PasswordDeserializer implements JsonDeserializer<GenerateResponse> {

    private static final String KEY_DATA = "data";
    private static final String KEY_STATUS = "status";

    public PasswordDeserializer() {
    }

    @Override
    public GenerateResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The body must be a JSON object, because getAsJsonObject throws for any other element.
        JsonObject jsonObject = json.getAsJsonObject();
        // Iterates the object passed in, so each top-level member becomes one AccessKey, in the
        // object's entry order.
        List<AccessKey> accessKeyList = parseDynamicKeys(jsonObject);
        return new GenerateResponse("200", accessKeyList);
    }

    private List<AccessKey> parseDynamicKeys(JsonObject dataObject) {
        List<AccessKey> accessKeyList = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : dataObject.entrySet()) {
            // A default Gson maps each value by field name. For example,
            // {"k":{"field_name":"user","access_key":"abc"}} yields one AccessKey with those two
            // strings.
            AccessKey accessKey = new Gson().fromJson(entry.getValue(), AccessKey.class);
            accessKeyList.add(accessKey);
        }
        return accessKeyList;
    }
}
