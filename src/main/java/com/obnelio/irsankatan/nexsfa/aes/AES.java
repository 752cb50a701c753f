package com.obnelio.irsankatan.nexsfa.aes;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of short text, used for the customer ids in the data feed file.
 *
 * The key is the SHA-256 digest of the password, cut to keySize bits (128, 192 or 256). The text
 * (UTF-8) is encrypted with AES/CBC/PKCS5Padding; the 16-byte IV is the start of an HMAC-SHA256 of
 * the text under the key, so the same text always gives the same result. The result is Base64
 * (no line breaks) of the IV followed by the cipher text; whoever holds the password decrypts it
 * with the IV taken from the front.
 */
public class AES {

    /** Set in the release build; the back office decrypts with the same password. */
    private static final String PASSWORD = "AES_PASSWORD_PLACEHOLDER";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public String encrypt(String text, int keySize) throws GeneralSecurityException {
        return encrypt(PASSWORD, text, keySize);
    }

    protected static String encrypt(String password, String text, int keySize) throws GeneralSecurityException {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(password.getBytes(UTF8)), keySize / 8);
        byte[] data = text.getBytes(UTF8);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        byte[] iv = Arrays.copyOf(mac.doFinal(data), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data);
        byte[] result = Arrays.copyOf(iv, 16 + encrypted.length);
        System.arraycopy(encrypted, 0, result, 16, encrypted.length);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }
}
