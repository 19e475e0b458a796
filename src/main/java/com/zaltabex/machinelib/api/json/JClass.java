package com.zaltabex.machinelib.api.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * A JSON object. Getters return null (objects, arrays, strings), 0 (numbers) or false for an
 * absent key or a null value.
 */
public class JClass {
    private JsonObject obj;

    public JClass() {
        this(new JsonObject());
    }

    JClass(JsonObject obj) {
        this.obj = obj;
    }

    /**
     * Parses the text, which must hold one JSON object, into this instance and returns it.
     * Malformed text or another top-level value throws.
     */
    public JClass fromString(String json) {
        this.obj = new JsonParser().parse(json).getAsJsonObject();
        return this;
    }

    public boolean hasKey(String key) {
        return obj.has(key);
    }

    private JsonElement get(String key) {
        JsonElement e = obj.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    public String getString(String key) {
        JsonElement e = get(key);
        return e == null ? null : e.getAsString();
    }

    public float getFloat(String key) {
        JsonElement e = get(key);
        return e == null ? 0 : e.getAsFloat();
    }

    public long getLong(String key) {
        JsonElement e = get(key);
        return e == null ? 0 : e.getAsLong();
    }

    public boolean getBoolean(String key) {
        JsonElement e = get(key);
        return e != null && e.getAsBoolean();
    }

    public JArray getArray(String key) {
        JsonElement e = get(key);
        return e != null && e.isJsonArray() ? new JArray(e.getAsJsonArray()) : null;
    }

    public JClass getJClass(String key) {
        JsonElement e = get(key);
        return e != null && e.isJsonObject() ? new JClass(e.getAsJsonObject()) : null;
    }

    /**
     * Keys in the order of the text.
     */
    public Iterable<String> getKeys() {
        return () -> obj.entrySet().stream().map(Map.Entry::getKey).iterator();
    }
}
