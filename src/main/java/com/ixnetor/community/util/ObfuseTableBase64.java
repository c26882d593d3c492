package com.ixnetor.community.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Base64 over the app's own shuffled table: the encoding of the wire protocol. Request
 * signatures (cert) are encoded with it and server replies (serverEncryped) are decoded with it.
 * Same layout as standard Base64 (3 bytes to 4 characters, '=' padding), only the 64 symbols are
 * in another order. Text is taken as UTF-8 both ways.
 */
public class ObfuseTableBase64 {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final char PAD = '=';

    /** Symbol of each 6-bit value, a permutation of the standard Base64 alphabet. */
    private static final char[] TABLE =
            "4v1OgYAJPVomuIQtz0MfWFkR35XiSn78qdjwc2lhNUs9ZB/L6TCbrDyxa+pKeGEH".toCharArray();

    /** 6-bit value of each symbol, -1 for characters outside the table. */
    private static final int[] VALUES = new int[128];

    static {
        for (int i = 0; i < VALUES.length; i++) {
            VALUES[i] = -1;
        }
        for (int i = 0; i < TABLE.length; i++) {
            VALUES[TABLE[i]] = i;
        }
    }

    public static String encode(String text) {
        return text == null ? null : encode(text.getBytes(UTF_8));
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder out = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            int remaining = data.length - i;
            int b0 = data[i] & 0xff;
            int b1 = remaining > 1 ? data[i + 1] & 0xff : 0;
            int b2 = remaining > 2 ? data[i + 2] & 0xff : 0;
            int group = (b0 << 16) | (b1 << 8) | b2;
            out.append(TABLE[(group >> 18) & 0x3f]);
            out.append(TABLE[(group >> 12) & 0x3f]);
            out.append(remaining > 1 ? TABLE[(group >> 6) & 0x3f] : PAD);
            out.append(remaining > 2 ? TABLE[group & 0x3f] : PAD);
        }
        return out.toString();
    }

    /**
     * Decodes to bytes. Characters outside the table (line breaks, spaces) are skipped, the
     * first '=' ends the data, and a last lone symbol, which holds less than a byte, is dropped;
     * so any text decodes without an exception.
     */
    private static byte[] decode(String text) {
        if (text == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(text.length() * 3 / 4);
        int group = 0;
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == PAD) {
                break;
            }
            int value = c < 128 ? VALUES[c] : -1;
            if (value < 0) {
                continue;
            }
            group = (group << 6) | value;
            count++;
            if (count == 4) {
                out.write((group >> 16) & 0xff);
                out.write((group >> 8) & 0xff);
                out.write(group & 0xff);
                group = 0;
                count = 0;
            }
        }
        // 2 symbols carry 1 byte, 3 symbols carry 2 bytes.
        if (count == 2) {
            out.write((group >> 4) & 0xff);
        } else if (count == 3) {
            out.write((group >> 10) & 0xff);
            out.write((group >> 2) & 0xff);
        }
        return out.toByteArray();
    }

    /** Decodes to UTF-8 text: cached replies and upload replies. */
    public static String doDecode(String text) {
        byte[] data = decode(text);
        return data == null ? null : new String(data, UTF_8);
    }

    /** Decodes a server reply sent with serverEncryped. */
    public static String ObfuseBase64(String reply) {
        return doDecode(reply);
    }
}
