/*
 * A Glide target finishes a notification once its image load ends. On success it adds the bitmap
 * as the large icon and the big picture, and on failure it builds without the image. In both cases
 * the notifier posts the result.
 */
package com.teldetro.hermes.core

import android.app.Notification
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.core.app.NotificationCompat

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class NotificationImage(
    private val notificationBuilder: NotificationCompat.Builder,
    private val notifier: (notification: Notification) -> Unit
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // Setting bigLargeIcon to null hides the large icon when the notification is expanded, so
        // the bitmap shows once as the big picture.
        val notification = notificationBuilder.setLargeIcon(resource)
            .setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(resource)
                    .bigLargeIcon(null as Bitmap?)
            ).build()
        notifier.invoke(notification)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // no op
    }

    /**
     * Shows the notification without the image when the image cannot be loaded.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        notifier.invoke(notificationBuilder.build())
    }
}
