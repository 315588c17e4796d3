// Stand-in for Firebase Realtime Database's DataSnapshot: child(path) walks slash-separated keys; getValue() is the value (a primitive as a String, null when missing).
package com.google.firebase.database;

import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    public DataSnapshot child(String path) {
        JsonElement current = node;
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                current = current != null && current.isJsonObject() ? current.getAsJsonObject().get(key) : null;
            }
        }
        return new DataSnapshot(current);
    }

    public Object getValue() {
        if (node == null || node.isJsonNull()) {
            return null;
        }
        // Objects and arrays give JSON text here; Firebase gives a Map or List.
        return node.isJsonPrimitive() ? node.getAsString() : node.toString();
    }
}
