// Part of the realtime-database stand-in: a path in the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;
import java.util.List;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastTime;
    private static final char[] lastRandom = new char[12];

    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path);
    }

    /**
     * Joins the path without checking it, whereas Firebase throws a DatabaseException for paths
     * containing '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(db, Paths.join(path, pathString));
    }

    /** A new child whose key sorts after every key pushed before it (time first, then a counter). */
    public DatabaseReference push() {
        return child(nextKey());
    }

    public String getKey() {
        List<String> parts = Paths.parts(path);
        return parts.isEmpty() ? null : parts.get(parts.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        db.write(path, Mapper.toTree(value));
        return new Task<>(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    private static synchronized String nextKey() {
        long now = System.currentTimeMillis();
        if (now != lastTime) {
            SecureRandom random = new SecureRandom();
            // Random characters come only from the first 32 push characters, whereas Firebase's
            // generator draws from all 64.
            for (int i = 0; i < 12; i++) lastRandom[i] = PUSH_CHARS.charAt(random.nextInt(32));
        } else {
            int i = 11;
            while (i >= 0 && lastRandom[i] == PUSH_CHARS.charAt(63)) lastRandom[i--] = PUSH_CHARS.charAt(0);
            lastRandom[i] = PUSH_CHARS.charAt(PUSH_CHARS.indexOf(lastRandom[i]) + 1);
        }
        lastTime = now;
        char[] time = new char[8];
        for (int i = 7; i >= 0; i--) {
            time[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        return new String(time) + new String(lastRandom);
    }
}
