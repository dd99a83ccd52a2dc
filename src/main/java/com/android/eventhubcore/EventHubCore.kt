/*
 * Keeps process-wide analytics state in one singleton and passes each event, with a metadata
 * snapshot, to EventHubCoreManager. initEventHub must run first: it stores the environment, reads
 * the app's version and package name, subscribes to the event bus and sets up the manager and
 * logger. Deep-link responses on the bus replace the attribution fields, and the setters change
 * the shared user properties, so each sendEvent uses whatever those fields hold when it is called.
 */
package com.android.eventhubcore

import android.content.Context
import android.content.pm.PackageManager
import com.android.eventhubcore.data.EventHubAppInfo
import com.android.eventhubcore.data.EventHubDevice
import com.android.eventhubcore.data.EventHubEnvironment
import com.android.eventhubcore.data.EventHubMeta
import com.android.eventhubcore.data.EventHubUserProperties
import com.android.eventhubcore.data.EventSendingCompletionListener
import com.android.eventhubcore.manager.EventHubCoreManager
import com.android.eventhubcore.util.Loggy
import io.reactivex.functions.Consumer
import manager.attributionagent.AttributionAgent
import manager.attributionagent.DEEP_LINK_RESPONSE
import manager.eventbus.EventBus
import manager.eventbus.EventModel

object EventHubCore {
    private var environment = EventHubEnvironment.SANDBOX
    /**
     * One shared instance that both setters change in place; until setEventHubUserProperties runs,
     * uuid, country and language stay empty strings.
     */
    private var eventHubUserProperties = EventHubUserProperties("", "", "")

    /**
     * Null until setMetaParameters is called; it is then passed unchanged with every later event.
     */
    private var metaParameters: Map<String, Any>? = null
    private var attributionAgentInfo: Map<String, String> = hashMapOf()
    private var advertiseId = ""
    private var advertisingTrackerIds: Map<String, String> = hashMapOf()
    private var versionName = ""
    private var packageName = ""

    @Throws(PackageManager.NameNotFoundException::class)
    fun initEventHub(context: Context, environment: EventHubEnvironment) {
        this.environment = environment

        // Flags 0 asks only for basic package info, which is enough for the version name and
        // package name.
        val packageInfo = context.packageManager?.getPackageInfo(context.packageName.toString(), 0)
        this.versionName = packageInfo?.versionName.toString()
        this.packageName = packageInfo?.packageName.toString()

        // Attribution fields stay empty until the bus delivers a deep-link response after this
        // subscription.
        listenEvents()
        EventHubCoreManager.initManager(environment)
        Loggy.initLoggy(environment)
    }

    fun setEventHubUserProperties(deviceId: String, countryCode: String, languageCode: String) {
        eventHubUserProperties.uuid = deviceId
        eventHubUserProperties.countryCode = countryCode
        eventHubUserProperties.languageCode = languageCode
    }

    /**
     * Unlike setEventHubUserProperties, this keeps the existing uuid.
     */
    fun updateEventHubUserProperties(countryCode: String, languageCode: String) {
        eventHubUserProperties.countryCode = countryCode
        eventHubUserProperties.languageCode = languageCode
    }

    fun setMetaParameters(params: Map<String, Any>) {
        metaParameters = params
    }

    fun sendEvent(
        eventName: String,
        eventRequest: Any,
        producerId: String,
        producerSecret: String,
        completionListener: EventSendingCompletionListener?
    ) {
        // Built from the current fields at call time, so it reflects the latest properties and
        // attribution data.
        val meta = provideInfos()

        EventHubCoreManager.sendEvent(
            eventName,
            meta,
            eventRequest,
            producerId,
            producerSecret,
            metaParameters,
            completionListener
        )
    }

    private fun listenEvents() {
        EventBus.subscribe(Consumer<EventModel> {
            when (it.type) {
                // Refresh attribution data from the attribution agent
                it.DEEP_LINK_RESPONSE -> {
                    // orEmpty turns a missing value into an empty map or string, so these fields
                    // never hold null.
                    attributionAgentInfo = AttributionAgent.deepLinkResponse.attributions.orEmpty()
                    advertiseId = AttributionAgent.deepLinkResponse.gpsAdId.orEmpty()
                    advertisingTrackerIds = AttributionAgent.deepLinkResponse.trackerIds.orEmpty()
                }
            }
        })
    }

    /**
     * facebookAnonymousId is always sent empty and platform is always "android"; the other device
     * fields come from the user properties, the attribution state and versionName.
     */
    private fun provideInfos() =
        EventHubMeta(
            EventHubDevice(
                eventHubUserProperties.uuid,
                advertiseId,
                attributionAgentInfo,
                advertisingTrackerIds,
                "",
                "android",
                eventHubUserProperties.countryCode,
                eventHubUserProperties.languageCode,
                versionName
            ),
            EventHubAppInfo(
                packageName
            )
        )

}
