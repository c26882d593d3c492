// Stand-in for the app's backend server, which is not to be had: its in-memory store, generic
// tables of records that the handlers query and change.
package com.ixnetor.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Tables by name, each keyed by an int id field given when the table is made. Nothing is kept on
 * disk: a new store is empty. Callers lock the store (the server runs one request at a time).
 */
public class Store {

    private final Map<String, Table> tables = new HashMap<>();
    /** Files uploaded, by the relative path the replies hand out (e.g. "/face/3.jpg"). */
    public final Map<String, byte[]> files = new HashMap<>();

    /** Makes (or returns) the table name, keyed by idField, ids counting up from firstId. */
    public Table table(String name, String idField, int firstId) {
        Table t = tables.get(name);
        if (t == null) {
            t = new Table(idField, firstId);
            tables.put(name, t);
        }
        return t;
    }

    /** A table made before with table(name, idField, firstId), or one keyed "id" from 1. */
    public Table t(String name) {
        return table(name, "id", 1);
    }

    public static class Table {
        private final Map<Integer, Rec> rows = new LinkedHashMap<>();
        private final String idField;
        private int next;

        Table(String idField, int firstId) {
            this.idField = idField;
            this.next = firstId;
        }

        /** Stores r under a new id, written into its id field, and returns it. */
        public Rec insert(Rec r) {
            int id = next++;
            r.put(idField, id);
            rows.put(id, r);
            return r;
        }

        /** Stores r under the id given, written into its id field, and returns it. */
        public Rec insert(int id, Rec r) {
            r.put(idField, id);
            rows.put(id, r);
            return r;
        }

        public Rec get(int id) {
            return rows.get(id);
        }

        public Rec remove(int id) {
            return rows.remove(id);
        }

        public int removeIf(Predicate<Rec> p) {
            List<Rec> gone = where(p);
            for (Rec r : gone) {
                rows.remove(r.i(idField));
            }
            return gone.size();
        }

        /** All records in insertion order (a copy, safe to change the table meanwhile). */
        public List<Rec> all() {
            return new ArrayList<>(rows.values());
        }

        public List<Rec> where(Predicate<Rec> p) {
            List<Rec> out = new ArrayList<>();
            for (Rec r : rows.values()) {
                if (p.test(r)) {
                    out.add(r);
                }
            }
            return out;
        }

        public Rec first(Predicate<Rec> p) {
            for (Rec r : rows.values()) {
                if (p.test(r)) {
                    return r;
                }
            }
            return null;
        }

        public int size() {
            return rows.size();
        }
    }

    /** Page page (from pageBase) of size items of list; an empty list past the end. */
    public static <T> List<T> page(List<T> list, int page, int pageBase, int size) {
        int from = Math.max(0, page - pageBase) * size;
        if (size <= 0 || from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** Sorts records by a numeric field, largest first. */
    public static void sortDesc(List<Rec> list, String field) {
        list.sort(Comparator.comparingDouble((Rec r) -> r.d(field)).reversed());
    }
}
