/*
 * Declares the two Retrofit endpoints, which GartalixServiceImpl turns into a working client. The
 * GET lists services and the POST sends an encrypted generate request. Each call takes the
 * Authorization header value from the caller.
 */
package com.gartalix.plugin.network;

import com.gartalix.plugin.network.model.EncryptedGenerateRequest;
import com.gartalix.plugin.network.model.EncryptedGenerateResponse;
import com.gartalix.plugin.network.model.ServiceResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GartalixService {

    @GET("launch/services")
    @Headers("Content-Type: text/plain")
    Call<ServiceResponse> getServices(@Header("Authorization") String authorization);

    /**
     * The request is an EncryptedGenerateRequest, so the caller encrypts the payload before this
     * call.
     */
    @Headers("Content-Type: text/plain")
    @POST("access/generate")
    Call<EncryptedGenerateResponse> generate(@Header("Authorization") String authorization, @Body EncryptedGenerateRequest request);
}
