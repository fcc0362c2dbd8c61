/*
 * Builds one Retrofit client for GartalixService and keeps it in a static field, so later calls
 * reuse the same instance. Its Gson converter sends ServiceResponse and GenerateResponse bodies
 * through the custom deserializers, and all other types go through default Gson mapping.
 */
package com.gartalix.plugin.network;

import com.gartalix.plugin.network.model.GenerateResponse;
import com.gartalix.plugin.network.model.ServiceResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GartalixServiceImpl {

    /**
     * Stays null until the first getService call and is shared by all callers after that.
     */
    private static GartalixService service;

    public static GartalixService getService() {
        if (service != null) {
            return service;
        }
        // The base URL comes from the gartalix.api_url system property, or from the default when
        // the property is unset. It is read only when the client is first built, so changing the
        // property later has no effect.
        return service = new Retrofit.Builder()
                .baseUrl(System.getProperty("gartalix.api_url", "https://api.service.example/v1/"))
                .addConverterFactory(createGsonConverter())
                .build()
                .create(GartalixService.class);
    }

    private static Converter.Factory createGsonConverter() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ServiceResponse.class, new ServiceDeserializer());
        gsonBuilder.registerTypeAdapter(GenerateResponse.class, new PasswordDeserializer());
        Gson gson = gsonBuilder.create();
        return GsonConverterFactory.create(gson);
    }
}
