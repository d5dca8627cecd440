/*
 * Drives the messaging services directly. Each push is delivered to onMessageReceived, and the
 * resulting notification's text and tap intent are inspected. The act data value picks where a tap
 * goes, and the token service is checked through its log.
 */
package com.example.user1.nimcet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.example.user1.nimcet.firebase.MyFirebaseInstanceIDService;
import com.example.user1.nimcet.firebase.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.rajat.nimcet.LoadUrl_Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServicesTest {

    /** Delivers a message with the given data; gives the one notification and what its tap opens. */
    private static Intent notify(String body, String... data) {
        Map<String, String> values = new HashMap<>();
        // The data values alternate key and value, so ("act", "mock") becomes act=mock, and the
        // array must have an even length.
        for (int i = 0; i < data.length; i += 2) values.put(data[i], data[i + 1]);
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage("sender", body, values));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // notify is called several times in one test and still expects exactly one notification,
        // so each push must replace the previous one rather than add another.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getNotification(0);
        // A null body is compared against a null text, since Objects.toString turns a missing text
        // into null.
        assertEquals(body, Objects.toString(notification.extras.getCharSequence(Notification.EXTRA_TEXT), null));
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushedMockTestOpensItsLink() {
        // A mock push that carries urlload opens the link screen with that value as its url extra.
        Intent tap = notify("New mock test", "act", "mock", "urlload", "https://tests.example/3");
        assertEquals(LoadUrl_Activity.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://tests.example/3", tap.getStringExtra("url"));
    }

    @Test
    public void pushTargetFollowsAct() {
        // A push with no act value opens the home screen, and act "mock" opens the link screen
        // even without a url.
        assertEquals(MainActivity.class.getName(), notify("Hello").getComponent().getClassName());
        assertEquals(LoadUrl_Activity.class.getName(), notify(null, "act", "mock").getComponent().getClassName());
        // Registers an activity that can handle the store view intent, so the package manager can
        // resolve the intent that the update push builds.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = store.activityInfo.packageName = "store.example";
        store.activityInfo.name = "store.example.Listing";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.nimcet")), store);
        Intent update = notify("Update", "act", "update");
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("market://details?id=com.example.nimcet", update.getDataString());
    }

    @Test
    public void tokenRefreshLogsThatATokenArrived() {
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        // The log must say only that a token was received, and must not show the token.
        assertTrue(ShadowLog.getLogsForTag("TAG").stream()
                .anyMatch(log -> log.msg.equals("Refreshed token: received")));
    }
}
