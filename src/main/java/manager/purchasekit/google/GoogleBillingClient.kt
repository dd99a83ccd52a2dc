/*
 * Adapts the Google Play Billing library to the purchasekit BillingClient interface. Each call
 * turns purchasekit parameters into Google builder objects, hands them to the wrapped Google
 * client, and maps Google results back through the private toPurchaseKitType converters at the
 * end. The callback-based purchase query is bridged to a suspend function. A client is built
 * through the nested Builder, where setContext must come first because it creates the Google
 * builder that setListener and build use.
 */
package manager.purchasekit.google

import android.app.Activity

import com.android.billingclient.api.AcknowledgePurchaseParams as GoogleAcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient as GooglePlayBillingClient
import com.android.billingclient.api.BillingClientStateListener as GoogleBillingClientStateListener
import com.android.billingclient.api.BillingFlowParams as GoogleBillingFlowParams
import com.android.billingclient.api.BillingResult as GoogleBillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase as GooglePurchase
import com.android.billingclient.api.SkuDetails as GoogleSkuDetails
import com.android.billingclient.api.SkuDetailsParams as GoogleSkuDetailsParams

import java.lang.ref.WeakReference

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import manager.purchasekit.AccountIdentifiers
import manager.purchasekit.AcknowledgePurchaseParams
import manager.purchasekit.BillingClient
import manager.purchasekit.BillingClientStateListener
import manager.purchasekit.BillingFlowParams
import manager.purchasekit.BillingResult
import manager.purchasekit.Purchase
import manager.purchasekit.Purchase.PurchasesResult
import manager.purchasekit.SkuDetails
import manager.purchasekit.SkuDetailsParams

/**
 * The constructor is private, so instances come only from Builder.build; the Google client arrives
 * already configured with its purchases-updated listener.
 */
class GoogleBillingClient private constructor(
    private val billingClient: GooglePlayBillingClient,
    private val activity: WeakReference<Activity>
) : BillingClient {

    override fun acknowledgePurchase(
        acknowledgeParams: AcknowledgePurchaseParams,
        onAcknowledgePurchaseResponse: (BillingResult) -> Unit
    ) {
        // Only the purchase token is copied into Google's parameters; the response is converted
        // before it reaches the caller.
        billingClient.acknowledgePurchase(
            GoogleAcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(acknowledgeParams.purchaseToken)
                .build()
        ) { onAcknowledgePurchaseResponse(it.toPurchaseKitType()) }
    }

    /**
     * Suspends until Google delivers its callback, then resumes once with the converted result
     * code and the mapped purchase list.
     */
    override suspend fun queryPurchases(type: String): PurchasesResult {
        return suspendCancellableCoroutine { cont ->
            billingClient.queryPurchasesAsync(type) { result, purchases ->
                cont.resume(PurchasesResult(result.toPurchaseKitType(), purchases.toPurchaseKitType()))
            }
        }
    }

    override fun startConnection(billingClientStateListener: BillingClientStateListener) {
        billingClient.startConnection(object : GoogleBillingClientStateListener {
            // Both listener events are forwarded unchanged except for converting the setup result.
            override fun onBillingServiceDisconnected() = billingClientStateListener.onBillingServiceDisconnected()

            override fun onBillingSetupFinished(result: GoogleBillingResult) {
                billingClientStateListener.onBillingSetupFinished(result.toPurchaseKitType())
            }
        })
    }

    override fun querySkuDetailsAsync(
        skuDetailsParams: SkuDetailsParams,
        skuDetailsResponseListener: (BillingResult, List<SkuDetails>?) -> Unit
    ) {
        // A null Google SKU list stays null rather than becoming an empty list, so callers must
        // check for null.
        billingClient.querySkuDetailsAsync(skuDetailsParams.toGoogleType()) { result, skus ->
            skuDetailsResponseListener(
                result.toPurchaseKitType(),
                skus?.map { it.toPurchaseKitType() }
            )
        }
    }

    override fun launchBillingFlow(activity: Activity, flowParams: BillingFlowParams) {
        // Subscription update parameters are added only when upgradeParam is present; without it a
        // plain purchase flow is launched for the given SKU.
        val builder = GoogleBillingFlowParams.newBuilder().apply {
            setSkuDetails(flowParams.skuDetails.toGoogleType())
            flowParams.upgradeParam?.let { upgradeParam ->
                setSubscriptionUpdateParams(
                    GoogleBillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldSkuPurchaseToken(upgradeParam.purchaseTokenOfOriginalSubscription)
                        .setReplaceSkusProrationMode(upgradeParam.prorationMode)
                        .build()
                )
            }
        }.build()

        // Launches with the activity passed to this call, not the one held by the client.
        billingClient.launchBillingFlow(activity, builder)
    }

    override fun consumeAsync(purchaseToken: String, onConsumed: (Boolean, Int) -> Unit) {
        // The consumed token in Google's callback is ignored; only the result is reported.
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()) { result, _ ->
            val success = result.responseCode == BillingClient.BillingResponseCode.OK
            onConsumed(success, result.responseCode)
        }
    }

    class Builder : BillingClient.Builder {
        /**
         * Both fields are lateinit and set only by setContext; calling setListener or build first
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var activity: WeakReference<Activity>

        private lateinit var googleBuilder: GooglePlayBillingClient.Builder

        override fun setContext(activity: Activity): BillingClient.Builder {
            this.activity = WeakReference(activity)
            googleBuilder = GooglePlayBillingClient.newBuilder(activity)
            // Pending purchases are enabled on every client this builder makes.
            googleBuilder.enablePendingPurchases()
            return this
        }

        override fun setListener(onPurchasesUpdated: (BillingResult, List<Purchase>?) -> Unit): BillingClient.Builder {
            // A null purchase list from Google is passed on as null; a non-null list is mapped
            // element by element.
            googleBuilder.setListener { result, purchases ->
                onPurchasesUpdated(result.toPurchaseKitType(), purchases?.toPurchaseKitType())
            }
            return this
        }

        override fun build(): BillingClient {
            return GoogleBillingClient(googleBuilder.build(), activity)
        }
    }
}

private fun List<GooglePurchase>.toPurchaseKitType(): List<Purchase> {
    return map { it.toPurchaseKitType() }
}

private fun GooglePurchase.toPurchaseKitType(): Purchase {
    // Account identifiers are null whenever Google provides none.
    val accountIdentifiers = accountIdentifiers?.let {
        AccountIdentifiers(it.obfuscatedAccountId, it.obfuscatedProfileId)
    }
    return Purchase(orderId, packageName, skus, purchaseTime, purchaseToken, purchaseState, developerPayload, isAcknowledged, isAutoRenewing, originalJson, signature, accountIdentifiers)
}

private fun GoogleBillingResult.toPurchaseKitType(): BillingResult {
    return BillingResult(responseCode, debugMessage)
}

private fun SkuDetails.toGoogleType(): GoogleSkuDetails {
    // The Google object is rebuilt only from originalJson, so values held in other SkuDetails
    // fields do not reach Google.
    return GoogleSkuDetails(originalJson)
}

private fun GoogleSkuDetails.toPurchaseKitType(): SkuDetails {
    return SkuDetails(originalJson, sku, type, price, priceAmountMicros, priceCurrencyCode, originalPrice, originalPriceAmountMicros, title, description, subscriptionPeriod, freeTrialPeriod, introductoryPrice, introductoryPriceAmountMicros, introductoryPricePeriod, introductoryPriceCycles, iconUrl)
}

private fun SkuDetailsParams.toGoogleType(): GoogleSkuDetailsParams {
    // Copies only the SKU list and type; no other request options are set.
    return GoogleSkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build()
}
