package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database (not served here): the entry point. Its references read
 * nodes over Firebase's REST form from the database URL in the Java system property
 * "firebase.database.url" (see DatabaseReference).
 */
public class FirebaseDatabase {
    public static FirebaseDatabase instance;

    /**
     * Needs no initialised FirebaseApp, for which the library's getInstance would throw.
     */
    public static FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The root node. */
    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
