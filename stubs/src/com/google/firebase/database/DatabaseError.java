// Part of the realtime-database stand-in: the in-memory tree never fails, so nothing makes one.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
