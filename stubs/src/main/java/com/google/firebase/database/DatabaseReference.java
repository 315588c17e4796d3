// Stand-in for Firebase Realtime Database's DatabaseReference: addValueEventListener(listener) reads the JSON file named by the system property "firebase.database.file" and posts the node at the path, or a cancel, to the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public void addValueEventListener(final ValueEventListener listener) {
        DataSnapshot snapshot = null;
        String file = System.getProperty("firebase.database.file");
        if (file != null) {
            // Reads on the calling thread; Firebase loads its data in the background.
            try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                snapshot = new DataSnapshot(JsonParser.parseReader(in)).child(path);
            } catch (Exception e) {
                Log.w("FirebaseDatabase", "cannot read the database file", e);
            }
        }
        final DataSnapshot result = snapshot;
        // Fires once only; Firebase calls onDataChange again whenever the data later changes.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) {
                listener.onDataChange(result);
            } else {
                listener.onCancelled(new DatabaseError());
            }
        });
    }
}
