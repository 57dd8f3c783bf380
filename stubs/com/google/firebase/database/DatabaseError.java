package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's error (not served here): why a read failed.
 */
public class DatabaseError {
    public final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(String.valueOf(e));
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
