package manager.purchasekit

import android.app.Activity
import android.util.Log

/**
 * Store-neutral billing API. Implementations are looked up by class name at runtime, so each
 * store's one is optional.
 */
interface BillingClient {

    companion object {

        /**
         * Attempts to find and return the Google Billing class from the classpath.
         * @return the Google Billing Builder class or `null` if the class cannot be found.
         */
        @JvmStatic
        fun getGoogleBillingClientBuilderClass(): Class<*>? {
            return try {
                Log.d("Purchasekit", "Google Billing Client trying")
                // The "$" form is the binary name of the nested Builder class, which Class.forName
                // requires.
                Class.forName("manager.purchasekit.google.GoogleBillingClient\$Builder")
            } catch (e: ClassNotFoundException) {
                Log.d("Purchasekit", "Google Billing Client not found")
                null
            } catch (e: Throwable) {
                Log.e("Purchasekit", e.message, e)
                null
            }
        }

        /**
         * Attempts to find and return the Huawei Billing class from the classpath.
         * @return the Huawei Billing Builder class or `null` if the class cannot be found.
         */
        @JvmStatic
        fun getHuaweiBillingClientBuilderClass(): Class<*>? {
            return try {
                Log.d("Purchasekit", "Huawei Billing Client trying")
                Class.forName("manager.purchasekit.huawei.HuaweiBillingClient\$Builder")
            } catch (e: ClassNotFoundException) {
                Log.d("Purchasekit", "Huawei Billing Client not found")
                null
            } catch (e: Throwable) {
                Log.e("Purchasekit", e.message, e)
                null
            }
        }

        /**
         * Picks the builder for the platform and throws if none is found. The class must have a
         * no-arg constructor and implement Builder, or newInstance or the cast throws.
         */
        @JvmStatic
        fun newBuilder(activity: Activity, platform: Platform): Builder {
            val builderClass : Class<*>? = when(platform) {
                Platform.GOOGLE -> getGoogleBillingClientBuilderClass()
                Platform.HUAWEI -> getHuaweiBillingClientBuilderClass()
            }
            if (builderClass == null) {
                throw Exception("No PurchaseKit SDK found")
            }
            Log.d("Purchasekit", "Found ${builderClass.canonicalName}")
            // The context is already set, so callers only add a listener and build.
            return (builderClass.newInstance() as Builder).apply {
                setContext(activity)
            }
        }
    }

    /**
     * Not kept at runtime; it only groups the response code values.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class BillingResponseCode {
        companion object {
            var OK = 0
            var USER_CANCELED = 1
            var SERVICE_UNAVAILABLE = 2
            var BILLING_UNAVAILABLE = 3
            var ITEM_UNAVAILABLE = 4
            var DEVELOPER_ERROR = 5
            var ERROR = 6
            var ITEM_ALREADY_OWNED = 7
            var ITEM_NOT_OWNED = 8
            var SERVICE_DISCONNECTED = -1
            var FEATURE_NOT_SUPPORTED = -2
            var SERVICE_TIMEOUT = -3
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class SkuType {
        /**
         * Plain strings, usable wherever a purchase type String is expected.
         */
        companion object {
            const val INAPP = "inapp"
            const val SUBS = "subs"
        }
    }



    fun startConnection(billingClientStateListener: BillingClientStateListener)
    /**
     * Suspends until the result is ready instead of taking a callback.
     */
    suspend fun queryPurchases(type: String): Purchase.PurchasesResult
    fun querySkuDetailsAsync(skuDetailsParams: SkuDetailsParams, skuDetailsResponseListener: (BillingResult, List<SkuDetails>?) -> Unit)
    fun launchBillingFlow(activity: Activity, flowParams: BillingFlowParams)
    fun acknowledgePurchase(acknowledgeParams: AcknowledgePurchaseParams, onAcknowledgePurchaseResponse: (BillingResult) -> Unit)
    fun consumeAsync(purchaseToken: String, onConsumed: (Boolean, Int) -> Unit)

    interface Builder {
        /**
         * Sets the requesting context.
         * @param activity - is the requesting activity
         */
        fun setContext(activity: Activity): Builder
        /**
         * Sets the listener.
         * @param onPurchasesUpdated - receives the updated purchases.
         */
        fun setListener(onPurchasesUpdated: (BillingResult, List<Purchase>?) -> Unit): Builder
        /**
         * Builds the Billing Client with the set properties.
         */
        fun build(): BillingClient
    }
}
