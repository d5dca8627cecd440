/*
 * Stand-in for the Firebase Realtime Database client, which no registry here serves: one
 * in-memory tree per process, loaded at first use from the JSON file that the system property
 * "firebase.database.file" names (none: an empty tree). Nodes are maps in key order, leaves are
 * strings. Value listeners hear at once and after every change at, above or below their path,
 * on the main thread, until they are removed. Only the members that this app calls.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final TreeMap<String, Object> root = new TreeMap<>();
    private final List<Map.Entry<Query, ValueEventListener>> watchers = new ArrayList<>();
    private long lastKey;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            instance.load(System.getProperty("firebase.database.file"));
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, segments(path));
    }

    static List<String> segments(String path) {
        List<String> keys = new ArrayList<>(Arrays.asList(path.split("/")));
        keys.removeIf(String::isEmpty);
        return keys;
    }

    private void load(String file) {
        if (file == null) return;
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            write(new ArrayList<String>(), fromJson(json));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot load the database file " + file, e);
        }
    }

    private static Object fromJson(Object value) {
        // A JSON array becomes one leaf holding its JSON text, and a JSON null becomes the text
        // null. Firebase turns arrays into nodes keyed 0, 1, 2 and keeps no nulls.
        if (!(value instanceof JSONObject)) return String.valueOf(value);
        JSONObject object = (JSONObject) value;
        TreeMap<String, Object> node = new TreeMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            node.put(key, fromJson(object.opt(key)));
        }
        return node;
    }

    /** Unique and time-ordered: later keys sort after earlier ones. */
    synchronized String newKey() {
        lastKey = Math.max(System.currentTimeMillis() * 1000, lastKey + 1);
        return "-" + lastKey;
    }

    /** A copy of the node at path, so a snapshot keeps the value it had; null when absent. */
    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return toTree(node);
    }

    /** Replaces the node at path with value (null removes it), then tells the listeners. */
    void write(List<String> path, Object value) {
        List<Map.Entry<Query, ValueEventListener>> told = new ArrayList<>();
        synchronized (this) {
            Object tree = toTree(value);
            if (path.isEmpty()) {
                root.clear();
                // A leaf written at the root is dropped here, leaving an empty tree, while
                // Firebase stores it as the root's value.
                if (tree instanceof Map) root.putAll(asNode(tree));
            } else {
                set(root, path, 0, tree);
            }
            for (Map.Entry<Query, ValueEventListener> watcher : watchers) {
                List<String> watched = watcher.getKey().path;
                if (startsWith(watched, path) || startsWith(path, watched)) told.add(watcher);
            }
        }
        for (Map.Entry<Query, ValueEventListener> watcher : told) deliver(watcher.getKey(), watcher.getValue());
    }

    void watch(Query query, ValueEventListener listener) {
        synchronized (this) {
            watchers.add(new AbstractMap.SimpleEntry<>(query, listener));
        }
        deliver(query, listener);
    }

    synchronized void unwatch(Query query, ValueEventListener listener) {
        watchers.removeIf(watcher -> watcher.getKey().path.equals(query.path) && watcher.getValue() == listener);
    }

    private static void deliver(Query query, ValueEventListener listener) {
        DataSnapshot snapshot = query.snapshot();
        Runnable call = () -> listener.onDataChange(snapshot);
        // On the main thread the listener runs before the add or write call returns, while
        // Firebase always delivers later through the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) call.run();
        else new Handler(Looper.getMainLooper()).post(call);
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    private static void set(TreeMap<String, Object> node, List<String> path, int at, Object value) {
        String key = path.get(at);
        if (at == path.size() - 1) {
            if (value == null) node.remove(key);
            else node.put(key, value);
            return;
        }
        if (!(node.get(key) instanceof Map)) {
            if (value == null) return;
            node.put(key, new TreeMap<String, Object>());
        }
        TreeMap<String, Object> child = asNode(node.get(key));
        set(child, path, at + 1, value);
        if (child.isEmpty()) node.remove(key);
    }

    @SuppressWarnings("unchecked")
    private static TreeMap<String, Object> asNode(Object node) {
        return (TreeMap<String, Object>) node;
    }

    /**
     * Strings, numbers and booleans become string leaves; maps, and objects through their
     * getters, become nodes. Null children and empty nodes are left out, as the database keeps
     * none.
     */
    static Object toTree(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            // Firebase keeps numbers and booleans and gives them back as Long, Double or Boolean;
            // in this stub they come back as strings.
            return String.valueOf(value);
        }
        TreeMap<String, Object> node = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putChild(node, String.valueOf(entry.getKey()), toTree(entry.getValue()));
            }
        } else {
            // Only getX methods are read here; Firebase also reads isX getters and public fields.
            for (Method getter : value.getClass().getMethods()) {
                String name = getter.getName();
                if (name.startsWith("get") && name.length() > 3 && getter.getParameterTypes().length == 0
                        && getter.getDeclaringClass() != Object.class) {
                    try {
                        putChild(node, Character.toLowerCase(name.charAt(3)) + name.substring(4),
                                toTree(getter.invoke(value)));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalArgumentException("Cannot read " + name + " of " + value, e);
                    }
                }
            }
        }
        return node.isEmpty() ? null : node;
    }

    private static void putChild(TreeMap<String, Object> node, String key, Object child) {
        if (child != null) node.put(key, child);
    }
}
