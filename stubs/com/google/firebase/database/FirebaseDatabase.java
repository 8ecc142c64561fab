/*
 * Stand-in for the Firebase Realtime Database client (not served here). It plays the server: the
 * database is the JSON file named by the system property firebase.database (default
 * stubs/database.json), read anew each time a listener is added; a missing file is an empty database.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
