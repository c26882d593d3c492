package com.ixnetor.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers over Gson.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * Parses json into cls. null or empty text, or text that does not parse, gives null.
     */
    public static <T> T getBean(Class<T> cls, String json) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            LogUtils.e("JsonUtils.getBean " + cls.getName() + " failed: " + json, e);
            return null;
        }
    }

    public static String formatToJson(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * True only for a JSON object or array.
     */
    public static boolean isJson(String json) {
        if (json == null) {
            return false;
        }
        try {
            JsonElement element = new JsonParser().parse(json);
            return element.isJsonObject() || element.isJsonArray();
        } catch (JsonParseException e) {
            return false;
        }
    }

    /**
     * Cleans a server reply before parsing: drops a byte-order mark and anything before the first
     * '{' or '[' and after the matching last '}' or ']'. Text with no JSON bracket is only trimmed;
     * null stays null.
     */
    public static String correctJson(String json) {
        if (json == null) {
            return null;
        }
        String s = json.trim();
        if (s.startsWith("\uFEFF")) {
            s = s.substring(1);
        }
        int obj = s.indexOf('{');
        int arr = s.indexOf('[');
        int start = obj < 0 ? arr : (arr < 0 ? obj : Math.min(obj, arr));
        if (start < 0) {
            return s;
        }
        int end = s.lastIndexOf(s.charAt(start) == '{' ? '}' : ']');
        if (end < start) {
            return s;
        }
        return s.substring(start, end + 1);
    }

    /**
     * Builds a flat JSON object key by key.
     */
    public static class JsonBuilder {
        private final JSONObject json = new JSONObject();

        public JsonBuilder addKV(String key, Object value) {
            try {
                // A null value would remove the key, so it is kept as JSON null.
                json.put(key, value == null ? JSONObject.NULL : value);
            } catch (JSONException e) {
                LogUtils.e("JsonBuilder addKV " + key, e);
            }
            return this;
        }

        public JSONObject buildJson() {
            return json;
        }
    }
}
