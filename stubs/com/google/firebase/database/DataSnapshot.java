/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the value of one
 * node as it was when the snapshot was taken.
 */
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** A String for a leaf, a Map for a node, null when absent. */
    public Object getValue() {
        return value;
    }

    /** A node read into a new object through its no-arg constructor and setters. */
    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) return type.cast(value);
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                String name = String.valueOf(child.getKey());
                String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                for (Method method : type.getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                        // The raw child, a String or a Map, goes to the setter unconverted, so a
                        // setter that takes a number or a nested class fails here; Firebase
                        // converts values and also fills public fields.
                        method.invoke(object, child.getValue());
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot read " + key + " as " + type.getName(), e);
        }
    }

    /** The children in key order; none for a leaf. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(String.valueOf(child.getKey()), child.getValue()));
            }
        }
        return children;
    }
}
