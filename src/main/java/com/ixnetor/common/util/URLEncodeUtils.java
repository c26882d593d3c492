package com.ixnetor.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * URL decoding of whole reply texts.
 */
public class URLEncodeUtils {

    /**
     * Decodes %XX sequences (UTF-8) and '+' as space. Text that is not validly encoded, e.g. a
     * stray '%', is returned unchanged; null stays null.
     */
    public static String decodeURL(String str) {
        if (str == null) {
            return null;
        }
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            LogUtils.e("decodeURL failed, text kept as is", e);
            return str;
        }
    }
}
