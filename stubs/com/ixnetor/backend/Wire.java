// Stand-in for the app's backend server, which is not to be had: reading requests as OkHttp sends
// them and writing replies the way YzNetUtils reads them.
package com.ixnetor.backend;

import com.google.gson.Gson;
import com.ixnetor.community.util.ObfuseTableBase64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Requests: query string, form body (x-www-form-urlencoded) and multipart/form-data bodies.
 * Replies: JSON by Gson; YzNetUtils runs a server-encoded reply through
 * ObfuseTableBase64.ObfuseBase64 (uploads through doDecode) and then URL-decodes it, so such a
 * reply is the URL-encoded JSON, encoded with the app's ObfuseTableBase64. A reply that is not
 * server-encoded is plain JSON in which '%' and '+' are written as \\u escapes, so that the
 * app's URL-decoding, done or not, leaves it as it is.
 */
public class Wire {

    private static final Gson GSON = new Gson();

    /** How a route's reply is encoded. */
    public enum Encoding {
        /** serverEncryped and urlcode: nearly every call. */
        ENCODED,
        /** serverEncryped without urlcode (the Alipay sign request). */
        ENCODED_NOT_URLCODED,
        /** not serverEncryped (password recovery on the accounts host, pay). */
        PLAIN
    }

    public static String json(Object reply) {
        return GSON.toJson(reply);
    }

    public static String encode(Object reply, Encoding encoding) {
        String json = json(reply).replace("%", "\\u0025").replace("+", "\\u002b");
        switch (encoding) {
            case ENCODED:
                return ObfuseTableBase64.encode(urlEncode(json));
            case ENCODED_NOT_URLCODED:
                return ObfuseTableBase64.encode(json);
            default:
                return json;
        }
    }

    /** Data the app encodes itself with ObfuseTableBase64.encode (the pay order data). */
    public static String decodeAppData(String data) {
        return ObfuseTableBase64.doDecode(data);
    }

    static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Adds the name=value pairs of a query string or form body to params. */
    public static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = urlDecode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : urlDecode(pair.substring(eq + 1));
            params.put(name, value);
        }
    }

    /**
     * Splits a multipart/form-data body: parts with a filename go to files, the others to params
     * (UTF-8 text).
     */
    public static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                      Map<String, Call.Upload> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" after the delimiter closes the body.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            byte[] content = new byte[Math.max(0, end - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            if (name != null) {
                if (filename != null) {
                    files.put(name, new Call.Upload(filename, content));
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    /** The value of key="..." in a part's Content-Disposition header. */
    private static String headerParam(String headers, String key) {
        String marker = " " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = headers.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int from = i + marker.length();
        int to = headers.indexOf('"', from);
        return to < 0 ? null : headers.substring(from, to);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
