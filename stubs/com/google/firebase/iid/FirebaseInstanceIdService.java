/*
 * Stand-in for Firebase Instance ID, which the served releases no longer hold: a plain Service
 * whose onTokenRefresh is called when this install's token changes.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
