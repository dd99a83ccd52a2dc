/*
 * Routes log calls to the static Orhanobut Logger and app events to Firebase Analytics, behind the
 * ILogger interface. The add methods register global adapters on Logger whose isLoggable reads
 * this instance's isLogEnabled at each call, so the setter mutes them later too. Every log method
 * also checks isLogEnabled before tagging the call with Logger.t, and every Firebase method is
 * skipped while isSendToFirebaseLog is false.
 */
package com.teldetro.logger

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.CsvFormatStrategy
import com.orhanobut.logger.DiskLogAdapter
import com.orhanobut.logger.Logger
import com.teldetro.logger.model.AresFirebaseEvents

class LoggerAres(
    private var isLogEnabled: Boolean = true,
    private var isSendToFirebaseLog: Boolean = true
) : ILogger {

    /** Coded in order to add custom adapter with Tag Pretty logger */
    fun addCustomAdapter(tag: String = "PRETTY_LOGGER", context: Context) {
        // The CSV settings and tag only reach the disk adapter; the console adapter added next
        // keeps Logger's default format.
        val mLoggerSettings = CsvFormatStrategy.newBuilder()
            .tag(tag)
            .build()



        Logger.addLogAdapter(object : AndroidLogAdapter() {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return isLogEnabled
            }
        })
        Logger.addLogAdapter(object : DiskLogAdapter(mLoggerSettings) {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                return isLogEnabled
            }
        })

    }

    fun addCustomListToAdapter(tagList: List<String>, context: Context) {
        // Each tag adds three adapters, so two tags add six, and calling this again adds more;
        // every later message is offered to all of them. The third console adapter uses the
        // default isLoggable, so only the per-method check stops it.
        for (i in tagList.indices) {

            val mLoggerSettings = CsvFormatStrategy.newBuilder()
                .tag(tagList[i])
                .build()

            Logger.addLogAdapter(object : AndroidLogAdapter() {
                override fun isLoggable(priority: Int, tag: String?): Boolean {
                    return isLogEnabled
                }
            })

            Logger.addLogAdapter(object : DiskLogAdapter(mLoggerSettings) {
                override fun isLoggable(priority: Int, tag: String?): Boolean {
                    return isLogEnabled
                }
            })

            Logger.addLogAdapter(AndroidLogAdapter(mLoggerSettings))

        }
    }

    fun isLogEnabled(isLog: Boolean? = true) {
        // Passing null explicitly throws at the !!; omitting the argument sets true.
        isLogEnabled = isLog!!
    }

    fun isSendToFirebase(isLog: Boolean? = true) {
        isSendToFirebaseLog = isLog!!
    }

    override fun e(tag: String?, message: String) {
        if (isLogEnabled)
            // Logger.t attaches the tag to this one log call only.
            Logger.t(tag).e(message)
    }

    override fun e(tag: String?, message: String, throwable: Throwable?) {
        if (isLogEnabled)
            // The throwable comes first in Logger's e overload, with the message after it.
            Logger.t(tag).e(throwable, message)
    }

    override fun w(tag: String?, message: String) {
        if (isLogEnabled)
            Logger.t(tag).w(message)
    }

    override fun d(tag: String?, message: String) {
        if (isLogEnabled)
            Logger.t(tag).d(message)
    }

    override fun v(tag: String?, message: String) {
        if (isLogEnabled)
            Logger.t(tag).v(message)
    }

    override fun i(tag: String?, message: String) {
        if (isLogEnabled)
            Logger.t(tag).i(message)
    }

    override fun xml(tag: String?, xml: String) {
        if (isLogEnabled)
            Logger.t(tag).xml(xml)
    }


    override fun json(tag: String?, json: String) {
        if (isLogEnabled)
            Logger.t(tag).json(json)
    }

    /**
     * Events go to Firebase Analytics for the given context.
     */
    fun sendAresEventToFirebaseAnalytics(
        context: Context,
        event: AresFirebaseEvents.Event
    ) {
        // The event's name and parameters are forwarded unchanged.
        if (isSendToFirebaseLog) {
            FirebaseAnalytics.getInstance(context).logEvent(
                event.name,
                event.parameters
            )
        }
    }

    fun sendCurrentScreenToFirebaseAnalytics(
        context: Context,
        fragment: Fragment?,
        currentScreen: String
    ) {
        if (isSendToFirebaseLog) {
            // A null fragment, or one with no activity, falls back to the context when it is an
            // activity; otherwise the screen is not recorded.
            val activity = fragment?.activity ?: context as? Activity
            if (activity != null)
                // The screen string is passed both as the screen name and as the class override.
                FirebaseAnalytics.getInstance(context)
                    .setCurrentScreen(activity, currentScreen, currentScreen);
        }
    }

    fun sendUserPropertyToFirebaseAnalytics(
        context: Context,
        property: String,
        propertyNme: String
    ) {
        if (isSendToFirebaseLog) {
            // Firebase takes the property name first, so propertyNme is the name and property the
            // value.
            FirebaseAnalytics.getInstance(context)
                .setUserProperty(propertyNme, property);
        }
    }

}
