// Part of the realtime-database stand-in: a view of a path's children, ordered by key and
// optionally bounded and limited; listeners hear the current value and then every change.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class Query {
    final FirebaseDatabase db;
    final String path;
    String startKey;
    String endKey;
    int limitFirst = -1;
    int limitLast = -1;
    String orderChild;

    Query(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(db, path);
        q.startKey = startKey;
        q.endKey = endKey;
        q.limitFirst = limitFirst;
        q.limitLast = limitLast;
        q.orderChild = orderChild;
        return q;
    }

    public Query orderByKey() {
        return copy();
    }

    /** Orders the children by the value of their child named so (numbers by value), then by key. */
    public Query orderByChild(String child) {
        Query q = copy();
        q.orderChild = child;
        return q;
    }

    public Query startAt(String key) {
        Query q = copy();
        q.startKey = key;
        return q;
    }

    public Query endAt(String key) {
        Query q = copy();
        q.endKey = key;
        return q;
    }

    /**
     * Firebase rejects a limit below one, and a second limit on a query that already has one; this
     * stub accepts both, ignores a negative limit and gives a null value for a zero limit.
     */
    public Query limitToFirst(int limit) {
        Query q = copy();
        q.limitFirst = limit;
        return q;
    }

    public Query limitToLast(int limit) {
        Query q = copy();
        q.limitLast = limit;
        return q;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(db, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Registration r = new Registration(this, listener, false);
        synchronized (db.registrations) {
            db.registrations.add(r);
        }
        r.deliver();
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Registration(this, listener, true).deliver();
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (db.registrations) {
            for (Registration r : db.registrations) {
                if (r.listener == listener) r.removed = true;
            }
            db.registrations.removeIf(r -> r.listener == listener);
        }
    }

    /** The value this query sees now. */
    @SuppressWarnings("unchecked")
    DataSnapshot snapshot() {
        Object value = Mapper.copy(db.read(path));
        if (value instanceof Map && (orderChild != null || startKey != null || endKey != null || limitFirst >= 0 || limitLast >= 0)) {
            ArrayList<String> keys = new ArrayList<>();
            for (String k : ((Map<String, Object>) value).keySet()) {
                // Bounds here always compare keys, even after orderByChild, where Firebase
                // compares the child's value instead.
                if ((startKey == null || k.compareTo(startKey) >= 0) && (endKey == null || k.compareTo(endKey) <= 0)) keys.add(k);
            }
            if (orderChild != null) {
                final Map<String, Object> all = (Map<String, Object>) value;
                // Firebase orders child values as null, booleans, numbers, strings, then objects;
                // this stub ranks every non-number value like a missing child, below all numbers,
                // with ties broken by key.
                keys.sort((a, b) -> {
                    Object va = all.get(a) instanceof Map ? ((Map<String, Object>) all.get(a)).get(orderChild) : null;
                    Object vb = all.get(b) instanceof Map ? ((Map<String, Object>) all.get(b)).get(orderChild) : null;
                    double da = va instanceof Number ? ((Number) va).doubleValue() : Double.NEGATIVE_INFINITY;
                    double dbl = vb instanceof Number ? ((Number) vb).doubleValue() : Double.NEGATIVE_INFINITY;
                    return da != dbl ? Double.compare(da, dbl) : a.compareTo(b);
                });
            }
            int from = 0;
            int to = keys.size();
            if (limitFirst >= 0) to = Math.min(to, limitFirst);
            if (limitLast >= 0) from = Math.max(0, to - limitLast);
            Map<String, Object> out = new LinkedHashMap<>();
            for (String k : keys.subList(from, to)) out.put(k, ((Map<String, Object>) value).get(k));
            value = out.isEmpty() ? null : out;
        }
        return new DataSnapshot(getRef().getKey(), value);
    }

    static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean once;
        volatile boolean removed;

        Registration(Query query, ValueEventListener listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }

        void deliver() {
            query.db.post(() -> {
                if (!removed) listener.onDataChange(query.snapshot());
            });
        }
    }
}
