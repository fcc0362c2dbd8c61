/*
 * Encrypts outgoing generate requests and decrypts their responses with a hybrid scheme. The
 * request is serialized to JSON with Gson and encrypted with a fresh AES-256 key, and that key is
 * encrypted with an RSA public key so both travel together. The AES key stays in a static field,
 * so decryptResponse only works with the key from the most recent encryptRequest call.
 */
package com.gartalix.plugin.encryption;

import android.util.Base64;

import com.gartalix.plugin.network.PasswordDeserializer;
import com.gartalix.plugin.network.model.EncryptedGenerateRequest;
import com.gartalix.plugin.network.model.EncryptedGenerateResponse;
import com.gartalix.plugin.network.model.GenerateRequest;
import com.gartalix.plugin.network.model.GenerateResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class EncryptionHelper {

    private static final String TAG = "FORG_LOG";
    private static final String RSA_PUBLIC_KEY = "MIICITANBgkqhkiG9w0BAQEFAAOCAg4AMIICCQKCAgBTIlbU78SEGqkm+PNhcGXA\n" +
            "TSugpnzAEhNAMizb4moeIte/knFf/rKeg0nWZ4AbSNZtS526TxPqQjFKTh7pzePj\n" +
            "VLXcesdbb9DhLxQW+70ClNCMelJR7M3AAEkXuruTKwT4t0sFI99CJLoN9AB2qNNb\n" +
            "9NIxb+PQnKCyipzmiu3ZPLRMhaBBBeX8b83sbOOoKvQbTDG79SNWsOhWmKus/jcn\n" +
            "K0mv2qPKso/ckM5jj1WzP3sYAvo6aW/50QP3ZVINLeGz0/iGEvvj2+lX7AVImLCe\n" +
            "epFUgYroe/dB9pS6UUKWoBWphXE226pZAyPW1RkumJB94KDu/OV77lhXiBQda/mA\n" +
            "Zff2XbllJP1TKoCW9E1RDaYSq7Hvq1ELXFtbF8deIQAYLTfWhy1kYDMZs3D434FL\n" +
            "SvnHVQS7+9iYSl1OJ9Oij/srNx3OuPuSHcWMQirZzTI/7BDTaHPwa5q5/cGHL0Zf\n" +
            "8tC5MySPU6WdMxXZlDoUiTYg/kOFFci8ICcuyHXSCm1CvoRaPTlFgAsCjBuSta3U\n" +
            "iaYPwdTxsu+ucXf5gj/3ZX2KXvfni+L0AAc4yKc638MBUmfiyF+oYy3SdFnYqMsJ\n" +
            "1tGlMdALkX8c+W4tFO9bjw4fdRuOTfpTQ9TJh0X//d6Csjb/TVKl4X/eFDyEM2wq\n" +
            "hoTxz5EXea5gf6LJJPpoZwIDAQAB";

    /**
     * Key string from the latest encryptRequest, which decryptResponse reads; it stays empty until
     * the first request.
     */
    private static String aesKeyAsString = "";

    public static EncryptedGenerateRequest encryptRequest(GenerateRequest generateRequest) {
        String json = new Gson().toJson(generateRequest);
        // Each call replaces the stored key, so a response must be decrypted before another
        // request is encrypted, or it will be read with the wrong key.
        aesKeyAsString = generateSecretKey();
        try {
            String data = new CryptLib().encryptPlainTextWithRandomIV(json, aesKeyAsString);
            // The key string itself is RSA-encrypted, so only the holder of the matching private
            // key can recover it and decrypt the payload.
            String key = encryptRSA(aesKeyAsString);
            return new EncryptedGenerateRequest(data, key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null signals any failure during encryption; the stack trace is only printed.
        return null;
    }

    public static GenerateResponse decryptResponse(EncryptedGenerateResponse encryptedGenerateResponse) {
        String data = encryptedGenerateResponse.getData();
        try {
            String json = new CryptLib().decryptCipherTextWithRandomIV(data, aesKeyAsString);
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(GenerateResponse.class, new PasswordDeserializer())
                    .create();
            return gson.fromJson(json, GenerateResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Produces a new 256-bit AES key as the Arrays.toString text of its 32 signed bytes, such as
     * "[12, -7, 103, ...]". That text, not the raw bytes, is what encryptRequest passes to
     * CryptLib and to encryptRSA.
     */
    public static String generateSecretKey() {
        KeyGenerator keyGen;
        try {
            keyGen = KeyGenerator.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            keyGen = null;
        }
        keyGen.init(256);
        SecretKey secretKey = keyGen.generateKey();
        return Arrays.toString(secretKey.getEncoded());
    }

    private static String encryptRSA(String message) {
        String result = "";
        try {
            // The system property gartalix.rsa_public_key replaces the embedded key when set;
            // either value must be Base64 of an X.509 SubjectPublicKeyInfo RSA key.
            byte[] publicKeyBytes = Base64.decode(System.getProperty("gartalix.rsa_public_key", RSA_PUBLIC_KEY), Base64.DEFAULT);
            X509EncodedKeySpec pubX509 = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(pubX509);
            // PKCS#1 v1.5 padding limits the message to the key's modulus length in bytes minus
            // 11.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encryptedBytes = cipher.doFinal(message.getBytes());
            result = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string comes back on any failure.
        return result;
    }
}
