package com.example.user1.nimcet.firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService
{
    /**
     * Called when the instance token is created or rotated. The token is only checked here; it is
     * neither stored nor sent.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Logs whether a token arrived, never the token itself, and copes with getToken returning
        // null.
        Log.d("TAG", "Refreshed token: " + (refreshedToken != null ? "received" : "null"));

        // If you want to send messages to this application instance or
        // manage this apps subscriptions on the server side, send the
        // Instance ID token to your app server.
    }
}
