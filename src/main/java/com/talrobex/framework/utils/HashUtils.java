package com.talrobex.framework.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Hashes and the transport encoding of the app's server traffic: crypt() is a symmetric XOR with
 * 0x07 (keeps ASCII text ASCII), encode()/decode() are Base64 without line breaks.
 */
public final class HashUtils {
    private static final int CRYPT_KEY = 0x07;

    public static byte[] crypt(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) out[i] = (byte) (data[i] ^ CRYPT_KEY);
        return out;
    }

    public static byte[] crypt(String data) {
        return crypt(data.getBytes(StandardCharsets.UTF_8));
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String encode(String data) {
        return encode(data.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    /** XOR of the text's UTF-8 bytes with the key's bytes, as ISO-8859-1 text (one char a byte). */
    public static String encrypt(String source, String key) {
        byte[] src = source.getBytes(StandardCharsets.UTF_8);
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < src.length; i++) src[i] ^= k[i % k.length];
        return new String(src, StandardCharsets.ISO_8859_1);
    }

    /** MD5 hex of the text. */
    public static String hash(String text) {
        return digest("MD5", (text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
    }

    public static String sha1(byte[] data) {
        return digest("SHA-1", data);
    }

    private static String digest(String algorithm, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(new String(data, StandardCharsets.ISO_8859_1).hashCode());
        }
    }
}
