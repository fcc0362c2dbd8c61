package com.gartalix.plugin.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*
    AES-256 in CBC mode: the key is the SHA-256 of the key string, and each message gets
    a fresh random IV, sent in front of the cipher text as Base64(IV + cipher text).
 */
public class CryptLib {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    public String encryptPlainTextWithRandomIV(String plainText, String key) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(key), new IvParameterSpec(iv));
        byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));

        byte[] message = new byte[IV_LENGTH + cipherText.length];
        System.arraycopy(iv, 0, message, 0, IV_LENGTH);
        System.arraycopy(cipherText, 0, message, IV_LENGTH, cipherText.length);
        return Base64.encodeToString(message, Base64.DEFAULT);
    }

    public String decryptCipherTextWithRandomIV(String cipherText, String key) throws Exception {
        byte[] message = Base64.decode(cipherText, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(key), new IvParameterSpec(message, 0, IV_LENGTH));
        byte[] plainText = cipher.doFinal(message, IV_LENGTH, message.length - IV_LENGTH);
        return new String(plainText, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec getSecretKey(String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, "AES");
    }
}
