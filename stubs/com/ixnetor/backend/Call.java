// Stand-in for the app's backend server, which is not to be had: one request as a handler sees
// it (its parameters, its uploaded files and the caller's account).
package com.ixnetor.backend;

import java.util.Map;

/**
 * The parameters come from the query string, the form body or the text parts of a multipart
 * body, whichever the app used; files come from the file parts, by field name.
 */
public class Call {

    public final String path;
    public final Map<String, String> params;
    public final Map<String, Upload> files;
    public final Domain d;

    public Call(String path, Map<String, String> params, Map<String, Upload> files, Domain d) {
        this.path = path;
        this.params = params;
        this.files = files;
        this.d = d;
    }

    /** One uploaded file: the name the app gave it and its bytes. */
    public static class Upload {
        public final String filename;
        public final byte[] bytes;

        public Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** The parameter, or null when not sent. */
    public String s(String key) {
        return params.get(key);
    }

    public String s(String key, String def) {
        String v = params.get(key);
        return v == null || v.isEmpty() || "null".equals(v) ? def : v;
    }

    /** A parameter the call cannot do without; fails with BAD_PARAM when missing or empty. */
    public String need(String key) {
        String v = s(key, null);
        if (v == null) {
            throw new Fail(Domain.BAD_PARAM, "参数错误: 缺少 " + key);
        }
        return v;
    }

    public int n(String key, int def) {
        String v = s(key, null);
        if (v == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(Domain.BAD_PARAM, "参数错误: " + key + "=" + v);
        }
    }

    /** A numeric parameter the call cannot do without. */
    public int n(String key) {
        need(key);
        return n(key, 0);
    }

    /** The logged-in caller, found by the token sent; fails with the auth code otherwise. */
    public Rec me() {
        Rec u = meOrNull();
        if (u == null) {
            throw new Fail(Domain.AUTH_FAIL, "登录已失效，请重新登录");
        }
        return u;
    }

    /** The logged-in caller, or null when no valid token was sent. */
    public Rec meOrNull() {
        String token = s("token", null);
        return token == null ? null : d.userByToken(token);
    }

    public Upload file(String field) {
        return files.get(field);
    }
}
