// Stand-in for Firebase Realtime Database's FirebaseDatabase: getInstance() is the instance, getReference(path) a reference; the data is the JSON file named by the system property "firebase.database.file".
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        // The path is not checked; Firebase throws on '.', '#', '$', '[' or ']'.
        return new DatabaseReference(path);
    }
}
