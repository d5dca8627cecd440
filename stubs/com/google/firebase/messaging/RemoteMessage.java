/*
 * Stand-in for Firebase Cloud Messaging (see FirebaseMessaging): one pushed message, its
 * sender, its notification body (no notification when the body is null) and its data.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final String from;
    private final Notification notification;
    private final Map<String, String> data;

    public RemoteMessage(String from, String body, Map<String, String> data) {
        this.from = from;
        this.notification = body == null ? null : new Notification(body);
        this.data = data;
    }

    public String getFrom() {
        return from;
    }

    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getData() {
        // May be null here when null was passed in; Firebase's getData gives an empty map for a
        // message without data.
        return data;
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
