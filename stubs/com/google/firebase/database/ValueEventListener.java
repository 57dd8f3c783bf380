package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's listener (not served here): the result of a read.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
