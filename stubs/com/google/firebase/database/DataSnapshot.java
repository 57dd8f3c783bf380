package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Stand-in for Firebase Realtime Database's snapshot (not served here): the JSON of one node.
 * getValue() gives null for an absent node, else a String, Boolean, Long/Double, Map or List;
 * getValue(Class) fills the class with Gson (JSON keys = field names).
 */
public class DataSnapshot {
    public final JsonElement json;

    DataSnapshot(JsonElement json) {
        this.json = json;
    }

    public Object getValue() {
        if (json.isJsonNull()) {
            return null;
        }
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            double number = json.getAsDouble();
            return number == Math.rint(number) ? (Object) json.getAsLong() : (Object) number;
        }
        return new Gson().fromJson(json, Object.class);
    }

    public <T> T getValue(Class<T> valueType) {
        return new Gson().fromJson(json, valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { value = " + json + " }";
    }
}
