/*
 * Converts a Firebase RemoteMessage into the library's own RemoteMessage model by copying its
 * exposed fields in constructor order, and builds a nested Notification from the Firebase
 * notification payload when one is present.
 */
@file:JvmName("HermesFirebaseMessagingServiceKt")

package com.teldetro.hermes

import com.teldetro.hermes.common.model.Notification
import com.teldetro.hermes.common.model.RemoteMessage

internal fun com.google.firebase.messaging.RemoteMessage.toHermesRemoteMessage(): RemoteMessage {
    return RemoteMessage(
        priority, originalPriority,
        notification?.run {
            // Positional arguments must follow the Notification constructor order; the later ones
            // are named because Firebase getters such as sticky and notificationCount differ from
            // the model's parameter names.
            Notification(
                title, titleLocalizationKey, titleLocalizationArgs,
                body, bodyLocalizationKey, bodyLocalizationArgs,
                icon, sound, tag, color, clickAction, channelId,
                link, imageUrl, ticker, notificationPriority, isSticky = sticky,
                isDefaultLight = defaultLightSettings, isDefaultSound = defaultSound, isDefaultVibrate = defaultVibrateSettings,
                eventTime = eventTime, lightSettings = lightSettings, isLocalOnly = localOnly, badgeNumber = notificationCount,
                vibrateConfig = vibrateTimings, visibility = visibility
            )
        },
        ttl, sentTime, messageType, messageId, collapseKey, data, to,
        from
    )
}
