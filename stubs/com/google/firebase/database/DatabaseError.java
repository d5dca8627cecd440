/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase). The in-memory tree
 * cancels no read, so nothing makes one of these.
 */
package com.google.firebase.database;

public class DatabaseError {

    public Exception toException() {
        // A fixed message in this stub; Firebase's toException carries the error's own message.
        return new Exception("The read was cancelled.");
    }
}
