/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a path, and with
 * limitToLast the number of last children that its listeners see.
 */
package com.google.firebase.database;

import java.util.List;
import java.util.TreeMap;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final int limit;

    Query(FirebaseDatabase database, List<String> path, int limit) {
        this.database = database;
        this.path = path;
        this.limit = limit;
    }

    /**
     * A limit of 0 or less means no limit here, where Firebase throws IllegalArgumentException.
     */
    public Query limitToLast(int limit) {
        return new Query(database, path, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.watch(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unwatch(this, listener);
    }

    DataSnapshot snapshot() {
        Object value = database.read(path);
        if (limit > 0 && value instanceof TreeMap) {
            TreeMap<?, ?> children = (TreeMap<?, ?>) value;
            while (children.size() > limit) children.pollFirstEntry();
        }
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value);
    }
}
