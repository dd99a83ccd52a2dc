/*
 * Device part of the event metadata, built by EventHubCore.provideInfos from user properties,
 * attribution data and app version; every field is nullable.
 */
package com.android.eventhubcore.data

data class EventHubDevice(
    val uuid: String?,
    val advertiseId: String?,
    val advertiseAttributions: Map<String, String>?,
    val attributionTrackerIds: Map<String, String>?,
    val facebookAnonymousId: String?,
    val platform: String?,
    val countryCode: String?,
    val languageCode: String?,
    val appVersion: String?
)
