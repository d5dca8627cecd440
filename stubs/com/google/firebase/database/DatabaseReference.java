/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a place in the
 * tree that can be written.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, 0);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.segments(pathString));
        return new DatabaseReference(database, childPath);
    }

    /** A child under a new unique, time-ordered key. */
    public DatabaseReference push() {
        // Keys here are a dash and a number, not Firebase's 20-character push IDs.
        return child(database.newKey());
    }

    public void setValue(Object value) {
        database.write(path, value);
    }
}
