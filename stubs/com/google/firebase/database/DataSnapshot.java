/* Stand-in for Firebase's DataSnapshot over a parsed JSON tree (JSONObject, JSONArray or a value). */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (node instanceof JSONObject) {
                node = ((JSONObject) node).opt(key);
            } else if (node instanceof JSONArray && key.matches("\\d+")) {
                node = ((JSONArray) node).opt(Integer.parseInt(key));
            } else {
                node = null;
            }
        }
        return new DataSnapshot(node);
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }

    /** Builds the class through its no-arg constructor and sets its fields by name. */
    public <T> T getValue(Class<T> valueType) throws ReflectiveOperationException {
        if (value == null) {
            return null;
        }
        T result = valueType.getDeclaredConstructor().newInstance();
        for (Field field : valueType.getDeclaredFields()) {
            Object item = ((JSONObject) value).opt(field.getName());
            if (item != null && item != JSONObject.NULL) {
                field.setAccessible(true);
                // Any value becomes text for a String field here, whereas Firebase throws a
                // DatabaseException when a number meets a String field.
                field.set(result, field.getType() == String.class ? item.toString() : item);
            }
        }
        return result;
    }

    /** Children in the database's key order: integer keys numerically, then the others by text. */
    public Iterable<DataSnapshot> getChildren() {
        List<String> keys = new ArrayList<>();
        if (value instanceof JSONObject) {
            Iterator<String> it = ((JSONObject) value).keys();
            it.forEachRemaining(keys::add);
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                keys.add(String.valueOf(i));
            }
        }
        keys.sort((a, b) -> {
            boolean numberA = a.matches("\\d{1,9}"), numberB = b.matches("\\d{1,9}");
            return numberA && numberB ? Integer.parseInt(a) - Integer.parseInt(b)
                    : numberA ? -1 : numberB ? 1 : a.compareTo(b);
        });
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : keys) {
            DataSnapshot child = child(key);
            if (child.exists()) {
                children.add(child);
            }
        }
        return children;
    }
}
