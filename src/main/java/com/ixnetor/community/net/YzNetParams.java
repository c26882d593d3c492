package com.ixnetor.community.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one request, kept in the order they were added. Values are sent as text; a
 * null value is not sent at all, and adding a key again replaces its value in place.
 */
public class YzNetParams {

    /**
     * The per-request time stamp (see HttpUtils.addBasic). It is sent but is not part of the
     * request's identity, so toString() leaves it out: the response cache keys on toString().
     */
    private static final String STAMP_KEY = "os2";

    private final Map<String, String> params = new LinkedHashMap<>();

    public YzNetParams put(String key, Object value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public YzNetParams add(String key, Object value) {
        return put(key, value);
    }

    /** The live map: form fields and query parameters are built from it. */
    public Map<String, String> getParamsMap() {
        return params;
    }

    /** url with every parameter as its query string, e.g. for the log. */
    public String getFullUrl(String url) {
        String query = query(true);
        return query.isEmpty() ? url : url + "?" + query;
    }

    /**
     * The URL-encoded query string "k1=v1&k2=v2" without the time stamp, so two requests with
     * the same parameters give the same text.
     */
    @Override
    public String toString() {
        return query(false);
    }

    private String query(boolean withStamp) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!withStamp && STAMP_KEY.equals(entry.getKey())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
