/*
 * A base broadcast receiver turns "new_message" broadcasts into shown notifications and
 * "new_token" broadcasts into token emissions. onReceive dispatches on the "action" extra.
 * onNotificationReceived builds a one-shot PendingIntent from the subclass's launcher intent,
 * picks a sound and creates the channel on Android O and later. It then calls showNotification
 * with a notifier that posts under getNotificationId. showNotification either posts at once or
 * lets Glide load the image into NotificationImage, which posts when loading ends.
 */
package com.teldetro.hermes.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Parcelable

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.teldetro.hermes.common.getNotificationManager
import com.teldetro.hermes.common.ObservableToken
import com.teldetro.hermes.common.model.RemoteMessage

abstract class HermesReceiver : BroadcastReceiver() {
    open fun getNotificationSound(context: Context, sound: String): Uri {
        return Uri.parse("android.resource://${context.packageName}/raw/$sound")
    }

    abstract fun defaultNotificationChannelId(context: Context): String
    abstract fun defaultNotificationChannelName(context: Context): String
    abstract val smallIcon: Int

    /**
     * Unless this is overridden, every notification uses id 0, so each new one replaces the one
     * still shown.
     */
    open fun getNotificationId(remoteMessage: RemoteMessage): Int {
        return 0
    }

    open fun getPendingIntentRequestCode(): Int {
        return 0
    }

    open fun sendRegistrationToServer(token: String) {
        // no op
    }

    /**
     * Publishes the token to ObservableToken, which Hermes collects to register it, then lets the
     * subclass forward it elsewhere.
     */
    fun onTokenReceived(token: String) {
        ObservableToken.tryEmit(token)
        sendRegistrationToServer(token)
    }

    abstract fun launcherIntent(context: Context, remoteMessage: RemoteMessage): Intent

    fun onNotificationReceived(context: Context, remoteMessage: RemoteMessage) {
        val intent = launcherIntent(context, remoteMessage)

        // FLAG_IMMUTABLE exists only from API 23, and ONE_SHOT lets the intent fire just once.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_ONE_SHOT
        }

        val contentIntent = PendingIntent.getActivity(
            context,
            getPendingIntentRequestCode(),
            intent,
            flags
        )

        // Falls back to the system default notification sound when the message names none.
        val soundUri =
            remoteMessage.notification?.sound?.let {
                getNotificationSound(context, it)
            } ?: RingtoneManager.getDefaultUri(
                RingtoneManager.TYPE_NOTIFICATION
            )

        // Channels exist only from Android O, and the channel's sound must be set before it is
        // created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel(
                defaultNotificationChannelId(context),
                defaultNotificationChannelName(context),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                setSound(
                    soundUri,
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                )
            }.also {
                context.getNotificationManager()?.createNotificationChannel(it)
            }
        }

        showNotification(context, remoteMessage, contentIntent, soundUri, createNotifier(context, remoteMessage))
    }

    open fun showNotification(
        context: Context,
        remoteMessage: RemoteMessage,
        contentIntent: PendingIntent,
        soundUri: Uri,
        notifier: (notification: Notification) -> Unit
    ) {
        val notificationBuilder =
            NotificationCompat.Builder(context, defaultNotificationChannelId(context))
                .setSmallIcon(smallIcon)
                .setContentTitle(remoteMessage.notification?.title ?: "")
                .setContentText(remoteMessage.notification?.body ?: "")
                .setAutoCancel(true)
                .setSound(soundUri, AudioManager.STREAM_NOTIFICATION)
                .setPriority(NotificationCompat.PRIORITY_HIGH).setContentIntent(contentIntent)

        // With an image URL, posting waits for Glide's load; without one, the built notification
        // is posted at once.
        remoteMessage.notification?.imageUrl?.let {
            Glide.with(context).asBitmap()
                .load(it)
                .into(NotificationImage(notificationBuilder, notifier))
        } ?: notifier(notificationBuilder.build())
    }

    private fun createNotifier(context: Context, remoteMessage: RemoteMessage): (notification: Notification) -> Unit {
        return { notification ->
            context.getNotificationManager()?.notify(getNotificationId(remoteMessage), notification)
        }
    }

    /**
     * Returns without action when context or the action extra is null, when the payload extra is
     * missing, or when the action is unknown.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.getStringExtra("action") ?: return
        context ?: return
        intent ?: return
        if (action == "new_message") {
            onNotificationReceived(
                context,
                intent.getParcelableExtra<Parcelable>("notification") as? RemoteMessage ?: return
            )
        } else if (action == "new_token") {
            onTokenReceived(intent.getStringExtra("token") ?: return)
        }
    }
}
