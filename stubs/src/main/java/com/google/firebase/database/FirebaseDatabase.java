// Stand-in for Firebase Realtime Database's FirebaseDatabase: b() is the instance, a(path) a reference; the data is the JSON file named by the system property "firebase.database.file".
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase b() {
        return INSTANCE;
    }

    public DatabaseReference a(String path) {
        return new DatabaseReference(path);
    }
}
