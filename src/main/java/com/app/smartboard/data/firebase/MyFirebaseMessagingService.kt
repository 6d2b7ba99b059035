/*
 * Receives Firebase Cloud Messaging pushes and turns the data payload into a system notification.
 * onMessageReceived passes a non-empty data map to handleNow, which reads the title, body,
 * AppNotificationType and MeetingId values and calls sendNotification. sendNotification builds the
 * notification and asks intentToNavigateActivity for the tap action, which picks a screen by type
 * and adds the meeting id as an Int extra. A payload that has only a notification part is logged
 * here and not shown by this code.
 */
package com.app.smartboard.data.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.app.smartboard.R
import com.app.smartboard.views.activity.GroupsMembersActivity
import com.app.smartboard.views.activity.MeetingDetailsActivity
import com.app.smartboard.views.activity.ViewAgendaActivity
import com.app.smartboard.views.activity.ViewVotesActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.util.Locale

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom())

        // Check if message contains a data payload.
        if (remoteMessage.getData().isNotEmpty()) {
            Log.d(TAG, "HomeData data payload: " + remoteMessage.getData())
            handleNow(remoteMessage.getData())
        }


        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "HomeData Notification Body: " + remoteMessage.getNotification()!!.getBody())
        }

    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: " + token)
    }

    /**
     * Reads the notification fields from the data payload and shows the notification.
     */
    private fun handleNow(data: Map<String, String>) {
        Log.d(TAG, "Short lived task is done.")

        // A MeetingId that is not a whole number makes toInt throw NumberFormatException further
        // down the call chain. This catch swallows it, so no notification is shown for that
        // message.
        try {

            val title = data["title"]
            val body = data["body"]
            // A missing type or id becomes an empty string, which intentToNavigateActivity treats
            // as no matching screen and no meeting extra.
            val type = data["AppNotificationType"] ?: ""
            val meetingId = data["MeetingId"] ?: ""

            sendNotification(title, body, type, meetingId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */

    private fun sendNotification(
        title: String?,
        messageBody: String?,
        type: String,
        meetingId: String
    ) {
        // This is null for an unknown type. setContentIntent then gets null, and tapping the
        // notification opens no screen.
        val intent = intentToNavigateActivity(type, meetingId)
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, R.drawable.ic_notification))
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(intent)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not make a second one, so repeating
            // this for each message does not add channels.
            val channel = NotificationChannel(
                channelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // The id is the current time in milliseconds cut down to an Int. Each message therefore
        // normally adds its own notification instead of replacing the previous one, but two
        // messages in the same millisecond would share an id.
        notificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
    }

    private fun intentToNavigateActivity(type : String?, meetingId : String) : PendingIntent? {
        var intent: Intent? = null
        // The type is lowercased before matching, so "Meeting" and "MEETING" both open
        // MeetingDetailsActivity. Any other value leaves intent null.
        when (type?.toLowerCase(Locale.getDefault())) {
            "meeting" -> {
                intent = Intent(this, MeetingDetailsActivity::class.java)
                if (meetingId.isNotEmpty())
                    // The meeting screen reads the id under "mid", while the vote, agenda, minutes
                    // and resolution screens read it under "meetingId".
                    intent.putExtra("mid", meetingId.toInt())
            }
            "vote" -> {
                intent = Intent(this, ViewVotesActivity::class.java)
                if (meetingId.isNotEmpty())
                    intent.putExtra("meetingId", meetingId.toInt())
            }

            "agenda" -> {
                intent = Intent(this, ViewAgendaActivity::class.java)
                intent.putExtra("title", "View Agenda")
                if (meetingId.isNotEmpty())
                    intent.putExtra("meetingId", meetingId.toInt())
            }

            "minutes" -> {
                intent = goToMinutesResolution("View Minutes", meetingId)
            }

            "resolutions" -> {
                intent = goToMinutesResolution("View Resolution", meetingId)
            }

            "first time login", "profile" -> {
                intent = Intent(this, GroupsMembersActivity::class.java)
                intent.putExtra("group", "member")
            }
        }
        if (intent == null) return null
        // If the target activity is already in the task, the activities above it are closed and it
        // comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // A time-based request code keeps each PendingIntent separate, so FLAG_UPDATE_CURRENT does
        // not overwrite the extras of an earlier notification's intent.
        return PendingIntent.getActivity(this, System.currentTimeMillis().toInt() /* Request code */, intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Minutes and resolutions both open ViewAgendaActivity and differ only in the title extra.
     */
    private fun goToMinutesResolution(title: String, meetingId: String): Intent {
        val intent = Intent(this, ViewAgendaActivity::class.java)
        intent.putExtra("title", title)
        if (meetingId.isNotEmpty())
            intent.putExtra("meetingId", meetingId.toInt())

        return intent
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }
}
