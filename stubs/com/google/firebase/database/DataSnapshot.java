package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Stand-in for Firebase Realtime Database's snapshot (not served here): the JSON of one node.
 * getValue() gives null for an absent node, else what Gson reads the JSON as; getValue(Class)
 * fills the class with Gson (JSON keys = field names).
 */
public class DataSnapshot {
    public final JsonElement json;

    DataSnapshot(JsonElement json) {
        this.json = json;
    }

    public Object getValue() {
        // Gson reads every JSON number as Double here, where Firebase gives Long for whole
        // numbers.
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
