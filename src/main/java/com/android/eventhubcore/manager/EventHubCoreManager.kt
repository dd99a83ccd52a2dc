/*
 * Validates, limits, filters, encrypts and sends events through a repository, and applies the
 * limits that come back in each successful reply. sendEvent is the single entry point. It checks
 * the name length, advances a time-boxed session counter and applies per-event burst and session
 * limits. It then merges extra meta parameters into the serialized root, strips disabled
 * properties, encrypts the JSON with a fresh IV, encodes it twice and hands it to makeRequest.
 * makeRequest collects the repository flow on an IO coroutine and rewrites rateLimit,
 * sessionLimit, sessionTime and the disabled lists that later calls read. initManager must run
 * first; until then the repository is null and requests go nowhere.
 */
package com.android.eventhubcore.manager

import android.util.Base64
import android.util.Log
import com.android.eventhubcore.data.EventHubEncodedRequest
import com.android.eventhubcore.data.EventHubEnvironment
import com.android.eventhubcore.data.EventHubMeta
import com.android.eventhubcore.data.EventHubRateLimit
import com.android.eventhubcore.data.EventHubRequestBody
import com.android.eventhubcore.data.EventHubRoot
import com.android.eventhubcore.data.EventSendingCompletionListener
import com.android.eventhubcore.di.RepositoryModule
import com.android.eventhubcore.repository.EventHubRepository
import com.android.eventhubcore.util.CryptoUtil
import com.android.eventhubcore.util.JsonUtil
import com.android.eventhubcore.util.Loggy
import com.android.eventhubcore.util.NetworkState
import com.android.eventhubcore.util.NetworkUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

object EventHubCoreManager {
    /**
     * Stays null until initManager runs, and every request goes through it.
     */
    private var repository: EventHubRepository? = null
    private var sessionCounter: Int = 0
    private var eventControlTime: Long = 0
    private var eventControllerSetted: Boolean = false
    /**
     * Set the first time any limit trips, and nothing in this object sets it back, so at most one
     * limit event is sent per process.
     */
    private var isRateLimitExceeded: Boolean = false
    /**
     * These three defaults are restored by any successful reply that leaves the matching field
     * null.
     */
    private var rateLimit: Int = 5
    private var sessionLimit: Int = 500
    private var sessionTime: Int = 60
    /**
     * Keyed by event name, each entry holds the burst count and the time of the last call for that
     * name.
     */
    private var eventMap: HashMap<String, EventHubRateLimit>? = HashMap()
    /**
     * Names listed here pass the rate checks but are then refused without any callback.
     */
    private var disabledEvents: Array<String> = arrayOf()
    private var disabledProperties: Array<String> = arrayOf()

    private const val EVENT_NAME_LENGTH_ERROR_CODE = 601
    private const val MAX_EVENT_NAME_LENGTH = 191
    private const val MIN_EVENT_NAME_LENGTH = 3
    private const val rateLimitExceededEvent = "janus.rateLimit.exceeded"

    /**
     * Each call replaces the repository, so a later call switches the environment for all
     * following requests.
     */
    fun initManager(environment: EventHubEnvironment) {
        repository = RepositoryModule.provideRepository(environment)
    }

    fun sendEvent(
        event: String,
        eventHubMeta: EventHubMeta,
        data: Any,
        producerId: String,
        producerSecret: String,
        metaParameters: Map<String, Any>?,
        completionListener: EventSendingCompletionListener?
    ) {
        // Names are checked before any counting, so a rejected name uses no session or burst
        // budget, and the listener gets code 601.
        if (!validateEventName(event)) {
            completionListener?.onFail(
                EVENT_NAME_LENGTH_ERROR_CODE,
                "Error: Event name is not valid. Event name should be min: " +
                        "$MIN_EVENT_NAME_LENGTH and max: $MAX_EVENT_NAME_LENGTH",
                "Event name should be min: " +
                        "$MIN_EVENT_NAME_LENGTH and max: $MAX_EVENT_NAME_LENGTH"
            )
            return
        }
        // The session counter is reset once sessionTime minutes have passed since the session started
        if (!eventControllerSetted) {
            eventControlTime = System.currentTimeMillis()
            eventControllerSetted = true
        }
        // Elapsed milliseconds become minutes: 3,700,000 ms gives about 61.7, which is over the
        // default 60, so the counter restarts. Clearing the flag makes the next call stamp a new
        // start time, so this call counts toward a session whose clock starts one call later.
        if ((System.currentTimeMillis() - eventControlTime) / 60000f > sessionTime) {
            sessionCounter = 0
            eventControllerSetted = false
        }

        // Counted before the limit check, so with sessionLimit 500 the 501st event of a session is
        // the first one refused; the limit event sent from inside this object is counted too.
        sessionCounter += 1

        val root = EventHubRoot(event, false, eventHubMeta, data)

        // The limit event skips every limit and the disabled list, so it can still go out after a
        // limit has tripped. Refused events return here without calling the listener.
        if (event != rateLimitExceededEvent) {
            if (!isEventAvailable(event, root)) {
                Loggy.logDebug("Control:::", "Limit over")
                return
            }
        }

        val rootJson = Gson().toJsonTree(root)

        val finalJson: JsonElement = if (metaParameters != null && metaParameters.isNotEmpty()) {
            addCustomMetaParametersToMeta(metaParameters, rootJson)
        } else {
            rootJson
        }

        // The list comes from the last successful reply; until one arrives it is empty and the
        // tree is sent unchanged.
        val jData: JsonElement = if (disabledProperties.isNotEmpty()) {
            JsonUtil.removeObjects(disabledProperties.toList(), finalJson)
        } else {
            finalJson
        }

        // A new IV is drawn for each event and sent Base64-encoded beside the ciphertext.
        val key = CryptoUtil.getIVKeyUUID()

        val encryptedData = encryptEventData(jData.toString(), producerSecret, key)

        val requestBody = EventHubRequestBody(
            value = encryptedData,
            iv = String(Base64.encode(key, Base64.NO_WRAP))
        )

        val finalRequestBody = String(
            Base64.encode(
                GsonBuilder().disableHtmlEscaping().create().toJson(requestBody).toString()
                    .toByteArray(), Base64.NO_WRAP
            )
        )

        makeRequest(
            EventHubEncodedRequest(finalRequestBody),
            producerId,
            producerSecret,
            CRYPTO_TYPE_1,
            completionListener
        )
    }

    private fun addCustomMetaParametersToMeta(
        metaParameters: Map<String, Any>,
        jData: JsonElement
    ): JsonElement {
        val customParametersJson = Gson().toJsonTree(metaParameters)

        // Writes into the root's own meta object, so the tree passed in is changed and returned; a
        // custom key equal to an existing meta field replaces that field.
        val metaObject = jData.asJsonObject.getAsJsonObject("meta")

        customParametersJson.asJsonObject.entrySet().forEach {
            metaObject.add(it.key, it.value)
        }

        return jData
    }

    private fun isEventAvailable(eventName: String, eventHubRoot: EventHubRoot): Boolean {
        // Order matters: while the session limit is tripped the burst counter is not touched, and
        // disabled names are checked last, so they still use burst budget.
        return if (sessionCounter > sessionLimit) {
            rateLimitExceededController(eventHubRoot, "session")
            false
        } else {
            if (!eventMapController(eventName)) {
                rateLimitExceededController(eventHubRoot, "event")
                false
            } else {
                !disabledEvents.contains(eventName)
            }
        }
    }


    // Counts events fired within 100 ms of the previous one; fails once that count passes rateLimit
    private fun eventMapController(event: String): Boolean {
        if (eventMap?.get(event) == null) {
            eventMap?.set(
                key = event, value = EventHubRateLimit(
                    rateCount = 0,
                    lastEventTime = System.currentTimeMillis()
                )
            )
        }

        // Dividing the elapsed milliseconds by 100 gives 1 at 100 ms. For example, 40 ms gives
        // 0.4, which counts as a rapid repeat. The first call for an event has just created its
        // entry, so it counts as rapid with a count of 1. With rateLimit 5, five quick events pass
        // and the sixth, at 6, fails. A gap of 100 ms or more resets the count to 0.
        return if (((System.currentTimeMillis() - eventMap?.getValue(event)!!.lastEventTime) / 100f) < 1f) {

            // lastEventTime moves forward on every rapid repeat, so the window slides: events 50
            // ms apart keep counting 1, 2, 3 and on until a gap reaches 100 ms.
            eventMap?.set(
                key = event, value = EventHubRateLimit(
                    rateCount = eventMap!!.getValue(event).rateCount + 1,
                    lastEventTime = System.currentTimeMillis()
                )
            )

            eventMap?.getValue(event)!!.rateCount <= rateLimit

        } else {
            eventMap?.set(event, EventHubRateLimit(0, System.currentTimeMillis()))
            true
        }
    }

    /**
     * Reports which limit tripped as the event data, reusing the refused event's meta, with fixed
     * producer credentials, no extra meta and no listener.
     */
    private fun sendEventCore(eventHubRoot: EventHubRoot, limitType: String) {
        sendEvent(
            rateLimitExceededEvent,
            eventHubRoot.meta,
            mapOf("limit" to limitType),
            "YOUR_PRODUCER_ID",
            "YOUR_PRODUCER_SECRET_PLACEHOLDER", // an AES key: 16, 24 or 32 bytes
            null,
            null
        )
    }

    private fun makeRequest(
        encodedRequest: EventHubEncodedRequest, producerId: String, producerSecret: String,
        cryptoType: String,
        completionListener: EventSendingCompletionListener?
    ) {
        // Runs on an IO coroutine, so sendEvent returns before the request finishes and listener
        // callbacks arrive on a background thread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                repository?.sendEvent(
                    encodedRequest,
                    producerId,
                    producerSecret,
                    cryptoType
                )?.collect {
                    when (it) {
                        is NetworkState.Loading -> {
                            Loggy.logDebug("NETWORK_STATE", "Loading")
                        }

                        is NetworkState.Success -> {
                            // Each success sets the limits from the reply alone, falling back to
                            // 5, 500 and 60 when a field is null.
                            rateLimit = it.rateLimit ?: 5
                            sessionLimit = it.sessionLimit ?: 500
                            sessionTime = it.sessionTime ?: 60
                            // The disabled lists arrive as Base64 text of a JSON string array; a
                            // null or blank field keeps the previous list instead of clearing it.
                            if (!it.disabledEvents.isNullOrBlank()) {
                                disabledEvents = Gson().fromJson(
                                    String(
                                        Base64.decode(
                                            it.disabledEvents,
                                            Base64.NO_WRAP
                                        )
                                    ),
                                    Array<String>::class.java
                                )
                            }
                            if (!it.disabledProperties.isNullOrBlank()) {
                                disabledProperties = Gson().fromJson(
                                    String(
                                        Base64.decode(
                                            it.disabledProperties,
                                            Base64.NO_WRAP
                                        )
                                    ),
                                    Array<String>::class.java
                                )
                            }

                            completionListener?.onSuccess()
                            Loggy.logDebug("NETWORK_STATE", "Success")
                        }

                        is NetworkState.Error -> {
                            Loggy.logDebug("NETWORK_STATE", "Error ${it.code}")
                            // The body-length error reaches the listener with its own message.
                            // Other error codes reach it with a general message.
                            when (it.code) {
                                MAX_BODY_LENGTH_ERROR_CODE -> {
                                    completionListener?.onFail(
                                        it.code, "Body length is over the max value.",
                                        "Error: Body length can be maximum $MAX_BODY_LENGTH_KB KB"
                                    )
                                }
                                else -> {
                                    // A null code is reported as 0.
                                    completionListener?.onFail(
                                        it.code ?: 0, "Event could not be sent.",
                                        "Error: Event sending failed with code ${it.code}"
                                    )
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures while collecting, decoding or parsing are only logged, and the listener
                // gets no callback.
                Log.e("EventHubCoreManager", e.message.toString())
            }
        }
    }

    private fun rateLimitExceededController(eventHubRoot: EventHubRoot, limitType: String) {
        // The flag is set after the send. The nested sendEvent skips the limit checks, so it
        // cannot come back here.
        if (!isRateLimitExceeded) {
            sendEventCore(eventHubRoot, limitType)
            isRateLimitExceeded = true
            Log.d("EventHub", "$limitType limit over")
        }
    }

    private fun validateEventName(eventName: String): Boolean {
        // Both bounds are inclusive: a 2-character name fails, 3 and 191 characters pass, and 192
        // fails.
        return eventName.length >= MIN_EVENT_NAME_LENGTH && eventName.length <= MAX_EVENT_NAME_LENGTH
    }

    private fun encryptEventData(data: String, secretKey: String, iVKey: ByteArray): String {
        // The encrypted bytes become a String using the platform's default charset.
        return String(
            CryptoUtil.encrypt(
                NetworkUtil.wrapForUnserialize(data), secretKey, iVKey
            )
        )
    }

    /**
     * Passed to the repository as the crypto type of every request that sendEvent builds.
     */
    const val CRYPTO_TYPE_1 = "type_1"

    const val MAX_BODY_LENGTH_KB = 256
    /**
     * Matched against error codes from the repository; it sits beside 601, which this object uses
     * for invalid names.
     */
    const val MAX_BODY_LENGTH_ERROR_CODE = 600
}
