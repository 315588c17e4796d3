// Stand-in for Appnext's config helper (shrunk com.appnext.base.b.e_2): av parses a task's JSON ("key", "type", "cycle_type"); cz() does nothing.
package com.appnext.base.b;

import com.appnext.base.a.b.c_2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class e_2 {
    public static void cz() {
    }

    public static c_2 av(String config) {
        if (config == null) {
            return null;
        }
        try {
            JsonObject json = JsonParser.parseString(config).getAsJsonObject();
            String key = text(json, "key");
            return key == null ? null : new c_2(key, text(json, "type"), text(json, "cycle_type"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
