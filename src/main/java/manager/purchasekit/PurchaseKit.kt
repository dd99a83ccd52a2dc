/*
 * Wraps a BillingClient in a process-wide singleton that connects once, loads product details,
 * restores owned purchases and reports purchase outcomes as events. initBillingWith must run first
 * because it opens the "billingLib" preferences, builds the client with its purchase listener and
 * starts the connection. The other methods use the lateinit billingClient, which throws if read
 * before that assignment. Product details come from querySkuDetailsAsync through getSkuDetails
 * into the _sku LiveData, which startPurchaseFlow and fetchSku read back. Listener results, the
 * startup check and restore all end in sendPurchaseToken, which builds a Base64 receipt and
 * publishes it on BillingBus.
 */
package manager.purchasekit

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import manager.eventbus.BillingBus
import manager.eventbus.BillingEventModel
import manager.eventbus.BillingEventType
import manager.eventbus.EventBus
import manager.eventbus.EventModel
import org.json.JSONArray
import org.json.JSONObject

object PurchaseKit {

    /**
     * Holds null until the first query posts. After startup it also holds null when the
     * subscription query returned null (see the startup coroutine).
     */
    internal val _sku = MutableLiveData<List<SkuDetails>?>()
    val sku : LiveData<List<SkuDetails>?>
        get() = _sku

    /**
     * Reads the LiveData's current value, so right after a postValue it can still return the
     * previous list until the main thread applies the post.
     */
    val skuList: List<SkuDetails>?
        get() = _sku.value

    /**
     * Assigned in initBillingWith and used only for the restore_hash that lets the startup check
     * skip restores it has already sent.
     */
    private var sharedPref: SharedPreferences? = null


    /**
     * Last Base64 receipt built by sendPurchaseToken. It changes only when at least one purchase
     * is PURCHASED, otherwise it keeps the earlier value.
     */
    var purchaseToken = ""
        get() {
            return field
        }
        private set

    /**
     * MainScope dispatches on the main thread, so the startup query, fetchSku and restore update
     * shared state there; this object never cancels the scope.
     */
    private val scope: CoroutineScope = MainScope()

	/**
	 * Set only to "PRODUCTS_NOT_FOUND" by the startup coroutine and never cleared.
	 */
	var skuError: String? = null
        get() {
            return field
        }
        private set

	/**
	 * Run by restore when no PURCHASED purchase exists; the default does nothing.
	 */
	var onRestoreEmpty: () -> Unit = {}
    //When true the purchase is in progress and all purchase option clicks should be disabled
    var isPurchaseInProgress = false
        get() {
            return field
        }
        private set

    /**
     * Set by restore and by the startup check, and reset to false only inside the acknowledgement
     * callback of the purchase listener.
     */
    var isRestore = false
        get() {
            return field
        }
        private set

    lateinit var billingClient: BillingClient
        private set

    /**
     * Comma-joined product IDs. fetchSku puts new IDs in front of the whole old string, so "a,b"
     * followed by fetchSku(["c"]) gives "c,a,b".
     */
    var requestedProducts: String = ""
        private set

    /**
     * Calling it again replaces the client, the listener and the preference handle and starts a
     * fresh connection.
     */
    fun initBillingWith(activity: Activity, platform: Platform, skuList: List<String>) {

        sharedPref = activity.getSharedPreferences("billingLib", Context.MODE_PRIVATE)

        requestedProducts = skuList.joinToString(",")

        // Establish connection to billing client
        //Register a listener for purchase updates
        billingClient = BillingClient.newBuilder(activity, platform).setListener {
                billingResult, purchases ->
            isPurchaseInProgress = false

            // Response codes not listed below publish nothing.
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK ->
                    purchases?.let {
                        run {
                            for (purchase in it) {
                                if (purchase.isAcknowledged) {
                                    sendPurchaseToken(purchases, ValidationType.PURCHASE)
                                } else {
                                    val acknowledgePurchaseParams = AcknowledgePurchaseParams(purchase.purchaseToken)
                                    billingClient.acknowledgePurchase(acknowledgePurchaseParams) {
                                        isRestore = false
                                        sendPurchaseToken(purchases, ValidationType.PURCHASE)
                                    }

                                }
                            }
                        }
                    }
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                BillingClient.BillingResponseCode.ERROR,
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT,
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    // Event codes are passed as they stand; this case carries debugMessage, the
                    // others an empty string.
                    EventBus.publish(EventModel(13, billingResult.debugMessage))
                }
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    EventBus.publish(EventModel(11, ""))
                }
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    EventBus.publish(EventModel(14, ""))
                }
            }
        }.build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any non-OK setup result leaves product details and purchases unqueried.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    val queryInActive = SkuDetailsParams(skuList, "subs")

                    val queryInApp = SkuDetailsParams(skuList, "inapp")

                    // The two queries run one after the other, each suspended until its callback
                    // resumes it.
                    scope.launch {
                        val subs = getSkuDetails(queryInActive)
                        val nonSubs = getSkuDetails(queryInApp)
                        // Whether products is null depends only on subs: subs null gives null even
                        // when in-app details exist, while subs empty and nonSubs null gives an
                        // empty list.
                        val products = subs?.plus(nonSubs ?: emptyList())
                        _sku.postValue(products)
                        if (products == null) {
                            // Not found
                            skuError = "PRODUCTS_NOT_FOUND"
                            return@launch
                        }

                        val pSubsResult = billingClient.queryPurchases("subs")
                        val pInAppResult = billingClient.queryPurchases("inapp")
                        val pSubs = pSubsResult.purchasesList ?: emptyList()
                        val pInApp = pInAppResult.purchasesList ?: emptyList()
                        val purchases = pSubs + pInApp
                        if (purchases.isEmpty()) {
                            // Not found
                            skuError = "PRODUCTS_NOT_FOUND"
                            return@launch
                        }
                        // Hashes all original JSON strings joined with ", ". The stored value
                        // defaults to -1 when absent, so the first launch with purchases always
                        // differs. A later launch with the same purchases matches and sends
                        // nothing.
                        val purchasesHash = purchases.joinToString { it.originalJson }.hashCode()
                        val purchasesEqual = sharedPref?.getInt("restore_hash", -1) == purchasesHash
                        Log.d("Billing",
                            """
                                    previous = ${sharedPref?.getInt("restore_hash", -1)}
                                    current  = $purchasesHash
                                """.trimIndent()
                        )
                        if (purchases.isNotEmpty() && !purchasesEqual) {
                            sharedPref?.edit {
                                putInt("restore_hash", purchasesHash)
                            }
                            isRestore = true
                            sendPurchaseToken(purchases, ValidationType.RESTORE)
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Returns early only when every requested ID already has details; otherwise it queries the
     * whole newSkuList, including IDs already loaded.
     */
    fun fetchSku(newSkuList: List<String>) {
        val current = skuList?.map { it.sku } ?: emptyList()
        if (newSkuList.all { current.contains(it) }) return
        requestedProducts = (newSkuList + requestedProducts).joinToString(",")

        val queryInActive = SkuDetailsParams(newSkuList, "subs")

        val queryInApp = SkuDetailsParams(newSkuList, "inapp")
        scope.launch {
            val subs = getSkuDetails(queryInActive) ?: emptyList()
            val inApp = getSkuDetails(queryInApp) ?: emptyList()
            val new = subs + inApp
            val prev = skuList ?: emptyList()
            // New details are placed before older ones, and distinct() drops entries equal by
            // equals().
            _sku.postValue((new + prev).distinct())
        }
    }

    /**
     * The callback's result code is discarded. If the callback never fires, the caller stays
     * suspended.
     */
    private suspend fun getSkuDetails(param: SkuDetailsParams): List<SkuDetails>? {
        return suspendCoroutine { cont ->
            billingClient.querySkuDetailsAsync(param) { _, detailsList ->
                cont.resume(detailsList)
            }
        }
    }

    /**
     * Ignored while a flow is running or when itemCode has no loaded details. The flag is cleared
     * by the purchase listener.
     */
    fun startPurchaseFlow(activity: Activity, itemCode: String) {

        if (isPurchaseInProgress)
            return
        val skuDetails = skuList?.find { it.sku == itemCode } ?: return
        //start purchase flow. This should arrive at purchase listener
        isPurchaseInProgress = true
        val billingFlowParams = BillingFlowParams(skuDetails)

        billingClient.launchBillingFlow(activity, billingFlowParams)
    }


    /**
     * Uses the same guards as startPurchaseFlow but does not set isPurchaseInProgress.
     */
    fun startUpgradeDowngradePurchaseFlow(
        activity: Activity,
        oldSku: String,
        requestedSku: String,
        purchaseTokenOfOriginalSubscription: String,
        prorationMode: Int
    ) {

        if (isPurchaseInProgress)
            return
        val skuDetails = skuList?.find { it.sku == requestedSku } ?: return
        //start purchase flow. This should arrive at purchase listener

        val billingFlowParams = BillingFlowParams(
            skuDetails,
            BillingFlowParams.UpgradeParam(oldSku, purchaseTokenOfOriginalSubscription, prorationMode)
        )

        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Unlike the startup check, this sends whenever PURCHASED purchases exist, without comparing
     * or updating restore_hash.
     */
    fun restore() {
        if (isPurchaseInProgress) return
        // Query for purchases
        scope.launch {
            val purchases = fetchActiveAllTypePurchases()

            isRestore = true
            if (purchases.isEmpty()) {
                onRestoreEmpty()
            } else {
                sendPurchaseToken(purchases, ValidationType.RESTORE)
            }
        }
    }

    /**
     * Consumes every in-app purchase whose skus contain productId. Each result publishes its own
     * event, with success carrying purchase.skus and failure the response code.
     */
    suspend fun consumeProduct(productId: String) {
        val pInAppResult = billingClient.queryPurchases("inapp")
        for (purchase in pInAppResult.purchasesList ?: emptyList()) {
            if (purchase.skus.contains(productId)) {
                billingClient.consumeAsync(purchase.purchaseToken) { isConsumed, responseCode ->
                    if (isConsumed)
                        EventBus.publish(EventModel(-1964286336, purchase.skus))
                    else
                        EventBus.publish(EventModel(1488947617, responseCode))
                }
            }
        }
    }

    /**
     * The receipt format depends on the builder check. With the first check, every purchase goes
     * into a JSON array. With the second, only the first purchase's raw JSON is used. With
     * neither, the receipt is empty bytes.
     */
    private fun sendPurchaseToken(purchaseList: List<Purchase>?, type: ValidationType) {

        val responseStack = JSONArray()
        var receipt = byteArrayOf()

        if (BillingClient.getGoogleBillingClientBuilderClass() != null) {
            try {
                purchaseList?.forEach {
                    responseStack.put(JSONObject(it.originalJson))
                }

                receipt = responseStack.toString().toByteArray(charset("UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Billing", e.message, e)
            }
        } else if (BillingClient.getHuaweiBillingClientBuilderClass() != null) {
            receipt =
                purchaseList?.firstOrNull()?.originalJson?.toByteArray(charset("UTF-8")) ?: ByteArray(
                    0
                )
        }

        // A null or empty list publishes nothing. For [pending, purchased], isActive is true and
        // the receipt holds both JSONs.
        val isActive = purchaseList?.any { it.purchaseState == Purchase.PurchaseState.PURCHASED } ?: false

        if (isActive) {
            // Base64.DEFAULT wraps lines and ends with a newline, so the token contains line
            // breaks.
            purchaseToken = Base64.encodeToString(receipt, Base64.DEFAULT)
            BillingBus.publish(
                BillingEventModel(
                    BillingEventType.SUBS_SUCCESS,
                    ValidationData(type, purchaseToken)
                )
            )
        }
    }

    suspend fun fetchActiveAllTypePurchases(): List<Purchase> {
        val pSubsResult = billingClient.queryPurchases("subs")
        val pSubs = pSubsResult.purchasesList ?: emptyList()
        val pInAppResult = billingClient.queryPurchases("inapp")
        val pInApp = pInAppResult.purchasesList ?: emptyList()
        // Subscriptions come first, then in-app purchases; any state other than PURCHASED, such as
        // pending, is dropped.
        return (pSubs + pInApp).filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    suspend fun fetchActiveSubscriptions(): List<Purchase> {
        val result = billingClient.queryPurchases("subs")
        return (result.purchasesList ?: emptyList()).filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    /**
     * Builds the same JSON-array receipt as sendPurchaseToken's first branch, but skips the
     * builder check and does not publish.
     */
    suspend fun fetchActiveSubscriptionsEncoded(): String {
        var receipt = byteArrayOf()

        val responseStack = JSONArray()

        val purchases = fetchActiveAllTypePurchases()

        try {
            purchases.forEach {
                responseStack.put(JSONObject(it.originalJson))
            }
            receipt = responseStack.toString().toByteArray(charset("UTF-8"))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e("Billing", e.message, e)
        }

        // The list is already filtered to PURCHASED, so isActive is true exactly when it is
        // non-empty, and "" is returned otherwise.
        val isActive = purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }


        return if (isActive) {
            Base64.encodeToString(receipt, Base64.DEFAULT)
        } else {
            ""
        }
    }

    private fun tryToReconnect() {
    }

}
