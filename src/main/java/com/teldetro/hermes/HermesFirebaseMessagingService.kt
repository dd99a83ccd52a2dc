/*
 * Receives Firebase Cloud Messaging callbacks and forwards each one as an in-app broadcast,
 * converting incoming messages to the library's own RemoteMessage model and passing new tokens
 * through unchanged.
 */
package com.teldetro.hermes

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.teldetro.hermes.common.broadcastNotification
import com.teldetro.hermes.common.broadcastNotificationToken

class HermesFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // The converted model shadows the Firebase parameter, so the log and the broadcast below
        // both use the library's own type.
        val remoteMessage =
            remoteMessage.toHermesRemoteMessage()
        Log.d("HERMES", remoteMessage.toString())
        broadcastNotification(remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        broadcastNotificationToken(token)
    }

}
