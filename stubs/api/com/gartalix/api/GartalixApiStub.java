/*
 * Stand-in for the Gartalix API server, which cannot be reached from here. It serves, on this
 * machine's loopback, the two calls that GartalixService makes, for the user of one token, with the
 * groups and services of services.json beside it. It makes its own RSA key pair: the plugin is
 * pointed at it with the settings gartalix.api_url (url()) and gartalix.rsa_public_key (publicKey()).
 */
package com.gartalix.api;

import com.gartalix.plugin.encryption.CryptLib;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;

public class GartalixApiStub {

    private interface Call {
        /* The answer's body, or null for an unknown service */
        JsonObject answer(HttpExchange exchange) throws Exception;
    }

    private final String token;
    private final KeyPair keyPair;
    private final JsonObject groups;
    private final HttpServer server;

    public GartalixApiStub(String token) throws Exception {
        this.token = token;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        groups = JsonParser.parseReader(new InputStreamReader(
                GartalixApiStub.class.getResourceAsStream("services.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        serve("/v1/launch/services", this::services);
        serve("/v1/access/generate", this::generate);
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/v1/";
    }

    public String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    private void serve(String path, Call call) {
        server.createContext(path, exchange -> {
            JsonObject body = null;
            int status = 401;
            if (("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                try {
                    body = call.answer(exchange);
                    status = body == null ? 404 : 200;
                } catch (Exception e) {
                    status = 400;
                }
            }
            byte[] bytes = (body == null ? "{\"status\": \"" + status + "\"}" : body.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /* GET launch/services: the user's groups keyed by id, each with its services */
    private JsonObject services(HttpExchange exchange) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "200");
        answer.add("data", groups);
        return answer;
    }

    /*
     * POST access/generate: {"data", "key", ...}, where key is the AES key string encrypted with our
     * public key and data is {"shape", "service_id"} encrypted with that AES key. Answers {"data"}:
     * the service's access keys, encrypted with the same AES key.
     */
    private JsonObject generate(HttpExchange exchange) throws Exception {
        JsonObject request = JsonParser.parseReader(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        String aesKey = new String(rsa.doFinal(
                Base64.getMimeDecoder().decode(request.get("key").getAsString())), StandardCharsets.UTF_8);
        JsonObject generateRequest = JsonParser.parseString(new CryptLib()
                .decryptCipherTextWithRandomIV(request.get("data").getAsString(), aesKey)).getAsJsonObject();

        String serviceId = generateRequest.get("service_id").getAsString();
        for (JsonElement group : groups.asMap().values()) {
            for (JsonElement service : group.getAsJsonObject().getAsJsonArray("services_list")) {
                if (serviceId.equals(service.getAsJsonObject().get("id").getAsString())) {
                    JsonObject accessKeys = new JsonObject();
                    accessKeys.add("username", accessKey("username",
                            service.getAsJsonObject().get("username").getAsString()));
                    accessKeys.add("password", accessKey("password",
                            password(generateRequest.get("shape").getAsString(), serviceId)));
                    JsonObject answer = new JsonObject();
                    answer.addProperty("data", new CryptLib().encryptPlainTextWithRandomIV(accessKeys.toString(), aesKey));
                    return answer;
                }
            }
        }
        return null;
    }

    private static JsonObject accessKey(String fieldName, String accessKey) {
        JsonObject key = new JsonObject();
        key.addProperty("field_name", fieldName);
        key.addProperty("access_key", accessKey);
        return key;
    }

    /* The same shape and service always give the same password */
    private static String password(String shape, String serviceId) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256")
                .digest((shape + "/" + serviceId).getBytes(StandardCharsets.UTF_8));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(hash).substring(0, 16);
    }
}
