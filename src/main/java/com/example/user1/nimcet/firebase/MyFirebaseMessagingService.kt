/*
 * Turns each incoming push message into one system notification whose tap target depends on the
 * message's data. onMessageReceived logs the sender and body, then sendNotification picks an
 * intent from the "act" value. "mock" opens LoadUrl_Activity, "update" opens the app's store
 * listing, and anything else, including no value, opens MainActivity. The "urlload" value is
 * attached as the "url" extra to whichever intent was picked.
 */
package com.example.user1.nimcet.firebase

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.support.v4.app.NotificationCompat
import android.util.Log

import com.example.user1.nimcet.MainActivity
import com.example.user1.nimcet.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.rajat.nimcet.LoadUrl_Activity

class MyFirebaseMessagingService : FirebaseMessagingService() {
    val TAG = "Service"
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {

        // The !! means a null message throws before any notification is built.
        Log.d(TAG, "From: " + remoteMessage!!.from)
        // A data-only message has no notification payload: its body is null, and it still gets a
        // notification.
        Log.d(TAG, "Notification Message Body: " + remoteMessage.notification?.body)
        sendNotification(remoteMessage)
    }

    private fun sendNotification(remoteMessage: RemoteMessage) {
        var intent = Intent(this, MainActivity::class.java)


        // Only the MainActivity intent carries this flag; the mock and update branches build new
        // intents without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val act = remoteMessage.data.get("act")
        if (act == "mock") {
            intent = Intent(this, LoadUrl_Activity::class.java)
        } else if (act == "update") {
            try {

                intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.example.nimcet")
                )
                // Without a store app nothing opens market: links, so the listing opens on the web.
                if (intent.resolveActivity(packageManager) == null) throw ActivityNotFoundException()
            } catch (anfe: ActivityNotFoundException) {
                intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.nimcet")
                )
            }

        }

        // This runs for every branch's intent, so the extra is null when the message has no
        // urlload key.
        intent.putExtra("url", remoteMessage.data["urlload"])

        // FLAG_ONE_SHOT lets this pending intent fire only once.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this)
            .setContentTitle("Nimcet 2020")
            .setContentText(remoteMessage.notification?.body)
            .setAutoCancel(true)
            .setSmallIcon(R.mipmap.logo)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Because the id is always 0, a new message replaces a notification that is still showing
        // instead of adding a second one.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }

}
