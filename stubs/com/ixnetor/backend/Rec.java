// Stand-in for the app's backend server, which is not to be had: one record of its in-memory
// store, and also the JSON object of a reply.
package com.ixnetor.backend;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Field name to value, in the order the fields were put; Gson writes it as a JSON object with
 * these names. Numbers are kept as Integer/Long/Double so the JSON numbers come out as such.
 */
public class Rec extends LinkedHashMap<String, Object> {

    /** Builds a record from name, value pairs. */
    public static Rec of(Object... kv) {
        Rec r = new Rec();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            r.put((String) kv[i], kv[i + 1]);
        }
        return r;
    }

    public Rec set(String key, Object value) {
        put(key, value);
        return this;
    }

    /** The field as an int: numbers are cut, numeric text is parsed, anything else is 0. */
    public int i(String key) {
        return (int) l(key);
    }

    public long l(String key) {
        Object v = get(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        if (v instanceof String) {
            try {
                return (long) Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public double d(String key) {
        Object v = get(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        return l(key);
    }

    /** The field as text; null when missing. */
    public String s(String key) {
        Object v = get(key);
        return v == null ? null : String.valueOf(v);
    }

    /** Adds delta to an int field and returns the new value. */
    public int add(String key, int delta) {
        int n = i(key) + delta;
        put(key, n);
        return n;
    }

    /** A list field, created empty on first use. */
    @SuppressWarnings("unchecked")
    public <T> List<T> list(String key) {
        Object v = get(key);
        if (!(v instanceof List)) {
            v = new ArrayList<T>();
            put(key, v);
        }
        return (List<T>) v;
    }

    /** A new record holding only these fields (missing ones as null, which Gson leaves out). */
    public Rec pick(String... keys) {
        Rec r = new Rec();
        for (String k : keys) {
            r.put(k, get(k));
        }
        return r;
    }

    /** Copies the listed fields of each record into a new list of records. */
    public static List<Rec> pickAll(Collection<Rec> recs, String... keys) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : recs) {
            out.add(r.pick(keys));
        }
        return out;
    }
}
