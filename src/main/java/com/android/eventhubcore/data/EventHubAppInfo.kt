/*
 * Application part of the event metadata; EventHubCore fills bundleId with the package name.
 */
package com.android.eventhubcore.data

data class EventHubAppInfo(val bundleId: String?)
