package com.zaltabex.machinelib.api.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * A JSON array. get returns a JClass for an object, a JArray for an array, null for null and the
 * text of any other value (numbers and booleans included) as a String.
 */
public class JArray {
    private final JsonArray arr;

    JArray(JsonArray arr) {
        this.arr = arr;
    }

    public int size() {
        return arr.size();
    }

    public Object get(int i) {
        JsonElement e = arr.get(i);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) return new JClass(e.getAsJsonObject());
        if (e.isJsonArray()) return new JArray(e.getAsJsonArray());
        return e.getAsString();
    }
}
