// Stand-in for Firebase's realtime database (not served here): one in-memory tree for the process,
// shared by every reference. Writes change the tree at once and tell the listeners of the paths
// they touch on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final Map<String, Object> root = new TreeMap<>();
    final List<Query.Registration> registrations = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The value at a path: a Map for an inner node, a plain value for a leaf, null when absent. */
    @SuppressWarnings("unchecked")
    synchronized Object read(String path) {
        Object node = root;
        for (String part : Paths.parts(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(part);
        }
        return node;
    }

    /** Writes (or with null removes) the value at a path, dropping parents left empty. */
    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        synchronized (this) {
            List<String> parts = Paths.parts(path);
            if (parts.isEmpty()) {
                root.clear();
                if (value != null) root.putAll((Map<String, Object>) value);
                parts = null;
            }
            List<Map<String, Object>> chain = new ArrayList<>();
            Map<String, Object> node = root;
            for (int i = 0; parts != null && i < parts.size() - 1; i++) {
                chain.add(node);
                Object next = node.get(parts.get(i));
                if (!(next instanceof Map)) {
                    if (value == null) return;
                    next = new TreeMap<String, Object>();
                    node.put(parts.get(i), next);
                }
                node = (Map<String, Object>) next;
            }
            String last = parts == null ? null : parts.get(parts.size() - 1);
            if (last == null) {
                // the root was replaced above
            } else if (value == null) {
                node.remove(last);
                for (int i = chain.size() - 1; i >= 0 && node.isEmpty(); i--) {
                    chain.get(i).remove(parts.get(i));
                    node = chain.get(i);
                }
            } else {
                node.put(last, value);
            }
        }
        List<Query.Registration> touched = new ArrayList<>();
        synchronized (registrations) {
            for (Query.Registration r : registrations) {
                if (Paths.related(r.query.path, path)) touched.add(r);
            }
        }
        for (Query.Registration r : touched) r.deliver();
    }
}
