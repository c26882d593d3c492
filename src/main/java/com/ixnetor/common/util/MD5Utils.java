package com.ixnetor.common.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string's UTF-8 bytes as lowercase hex. The 32-char form is the whole digest; the 16-char
 * form is its middle part (chars 8 to 24), as commonly used for short keys.
 */
public class MD5Utils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String getMD5Str32byte(String str) {
        byte[] digest = md5(str == null ? "" : str);
        char[] out = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[digest[i] & 0x0f];
        }
        return new String(out);
    }

    public static String getMD5Str16byte(String str) {
        return getMD5Str32byte(str).substring(8, 24);
    }

    private static byte[] md5(String str) {
        try {
            return MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform ships MD5 and UTF-8.
            throw new IllegalStateException(e);
        }
    }
}
