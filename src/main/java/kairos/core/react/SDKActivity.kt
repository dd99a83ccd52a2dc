/*
 * Shows a React Native paywall full screen and turns its close and failure events into SDK events
 * and an activity result. onCreate builds a ReactInstanceManager from BUNDLE_PATH and reports the
 * page as opened. It then waits for the first PurchaseKit.sku emission and merges those store
 * products with products cached in shared preferences into the React props. Only after the React
 * app starts does it subscribe to EventBus, so handleEvent runs only once the paywall is on
 * screen. Failure events set isCancelled, and a later close reads it to choose between a cancel or
 * close event, or to open the ON_CLOSE_PRODUCT paywall.
 */
package kairos.core.react

import LinearGradient.LinearGradientPackage

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import brentvatne.react.ReactVideoPackage

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.modules.i18nmanager.I18nUtil
import com.facebook.react.shell.MainReactPackage
import com.facebook.soloader.SoLoader
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.lang.reflect.Type
import java.util.ArrayList

import kairos.core.Kairos
import kairos.core.mapPageProduct
import kairos.core.mapZotloPageProduct
import kairos.core.helper.KairosEventHelper
import kairos.core.helper.log
import kairos.core.models.CustomEventData
import kairos.core.models.EventHubRequest
import kairos.core.models.KairosEnvironmentStyle
import kairos.core.models.KairosEvent
import kairos.core.models.KairosPurchaseFailedInfo
import kairos.core.models.PageResponse
import kairos.core.models.PaywallClosedInfo
import kairos.core.models.PaywallOpenedInfo
import kairos.core.models.ReactPageProduct
import kairos.core.models.SubscriptionErrorResponse
import kairos.core.react.KairosSDK.BUNDLE_PATH
import kairos.core.react.KairosSDK.CDN_BASE_URL
import kairos.core.react.KairosSDK.COMPONENT_NAME
import kairos.core.react.KairosSDK.ENVIRONMENT_STYLE
import kairos.core.react.KairosSDK.EXTRA_DATA
import kairos.core.react.KairosSDK.ON_CLOSE_PRODUCT
import kairos.core.react.KairosSDK.PAGE_ID

import manager.eventbus.EventBus
import manager.eventbus.EventModel
import manager.purchasekit.PurchaseKit
import manager.purchasekit.SkuDetails
import manager.purchasekit.ValidationType

/**
 * Implementing DefaultHardwareBackBtnHandler lets the instance manager call
 * invokeDefaultOnBackPressed when the JS side does not handle a back press.
 */
class SDKActivity : AppCompatActivity(), DefaultHardwareBackBtnHandler {

    var mReactInstanceManager: ReactInstanceManager? = null
    var mReactRootView: ReactRootView? = null
    /**
     * Set by any failure event and read at close; the shown code never sets it back to false, so
     * one failure makes every later close a cancellation.
     */
    private var isCancelled = false
    var tryCounter = 0
    /**
     * Starts as an empty CompositeDisposable so onDestroy can dispose it even when products never
     * arrive and no EventBus subscription is made.
     */
    private var disposable: Disposable = CompositeDisposable()

    companion object {
        // Shared by every instance through the companion object; sendCancelEvent sends it as the
        // productId of the failure info.
        var productCode = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // With no bundle there is nothing to load, so the SKU-not-found report is made and the
        // return skips all React setup, leaving both React fields null.
        if (BUNDLE_PATH == null) {
            Kairos.onSkuNotFound(PurchaseKit.requestedProducts, PurchaseKit.skuError)
            return
        }
        if (supportActionBar != null) {
            supportActionBar?.hide()
        }
        // SoLoader must be initialised before the instance manager is built, since React Native
        // loads its native libraries through it.
        SoLoader.init(this, false)
        val i18nUtilInstance = I18nUtil.getInstance()
        // RTL is forced off and disallowed so the paywall keeps a left-to-right layout whatever
        // the device locale.
        i18nUtilInstance.forceRTL(this, false)
        i18nUtilInstance.allowRTL(this, false)
        mReactRootView = ReactRootView(this)
        mReactInstanceManager = ReactInstanceManager.builder()
            .setApplication(application)
            .setJSBundleFile(BUNDLE_PATH)
            .setCurrentActivity(this)
            .addPackage(MainReactPackage())
            .addPackage(ReactPackage())
            .addPackage(KairosEventListenerPackage())
            .addPackage(LinearGradientPackage())
            .addPackage(ReactVideoPackage())
            .addPackage(DynamicFontsPackage())
            .addPackage(KairosConstantsPackage())
            .setInitialLifecycleState(LifecycleState.RESUMED)
            .build()

        //Paywall viewed event
        val paywallOpenedInfo = PaywallOpenedInfo(PAGE_ID ?: 0)
        // A null PAGE_ID becomes 0 here, so both the event hub "viewed" call and the
        // PAYWALL_OPENED event carry page 0.
        val model: EventModel = EventModel(KairosEvent.PAYWALL_OPENED.value, paywallOpenedInfo)

        KairosEventHelper.sendEventWithPage(
            "viewed",
            EventHubRequest(paywallOpenedInfo.pageId,null,null)
        )

        EventBus.publish(model)
        // When the "productList" key is missing, json is null and Gson returns null, so list is
        // null rather than empty.
        val prefs = this.getSharedPreferences("PRODUCTS", Context.MODE_PRIVATE)
        val gson = Gson()
        val json = prefs.getString("productList", null)
        val type: Type =
            TypeToken.getParameterized(ArrayList::class.java, PageResponse.Data.PageProduct::class.java).type
        val list = gson.fromJson<ArrayList<PageResponse.Data.PageProduct>?>(json,type)
        // The React app is built inside this observer, so the screen stays empty until
        // PurchaseKit.sku emits; the observer removes itself at the end, so the app is started
        // only once.
        PurchaseKit.sku.observe(this, object : Observer<List<SkuDetails>?> {
            override fun onChanged(skuDetailsList: List<SkuDetails>?) {
                // Setup aborts only when both sources are null; for example, a null SKU list with
                // two cached products still yields a paywall with two products.
                if (skuDetailsList == null && list == null) {
                    Kairos.onSkuNotFound(PurchaseKit.requestedProducts, PurchaseKit.skuError)
                    return
                }
                val products = Bundle()
                val pageProducts: MutableList<ReactPageProduct> = mutableListOf<ReactPageProduct>()
                // Store products are added before cached ones, and the bundle is keyed by sku, so
                // a later product with the same sku replaces the earlier entry.
                mapPageProduct(skuDetailsList)?.let { pageProducts.addAll(it) }
                list?.let { mapZotloPageProduct(it) }?.let { pageProducts.addAll(it); }
                for (item in pageProducts) {
                    val prod = Bundle()
                    prod.putString("PriceText", item.priceText)
                    prod.putString("Price", item.price)
                    prod.putString("SubscriptionPeriod", item.subscriptionPeriod)
                    //SubscriptionPeriod ve offeri ekle
                    prod.putBundle("Offer", Bundle())
                    products.putBundle(item.sku, prod)
                }
                val reactNativeProps = Bundle()
                reactNativeProps.putBundle("products", products)
                reactNativeProps.putString("assetsBaseUrl", CDN_BASE_URL)
                var extraData = EXTRA_DATA
                var environmentStyle = ENVIRONMENT_STYLE
                // AUTO is resolved from the night-mode bits; with UI_MODE_NIGHT_UNDEFINED it stays
                // AUTO and AUTO's own value is passed on.
                if (environmentStyle == KairosEnvironmentStyle.AUTO) {
                    val mode = getResources().getConfiguration().uiMode
                    when (mode and Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            environmentStyle = KairosEnvironmentStyle.DARK
                        }
                        Configuration.UI_MODE_NIGHT_NO -> {
                            environmentStyle = KairosEnvironmentStyle.LIGHT
                        }
                        Configuration.UI_MODE_NIGHT_UNDEFINED -> {

                        }
                    }
                }
                reactNativeProps.putBundle("extraData", extraData)
                // The "environment" key is left out entirely when no style is set.
                environmentStyle?.let { reactNativeProps.putInt("environment", it.value) }
                mReactRootView?.startReactApplication(
                    mReactInstanceManager,
                    COMPONENT_NAME,
                    reactNativeProps
                )
                setContentView(mReactRootView)
                // Replaces the initial empty disposable; events published before this point never
                // reach handleEvent.
                disposable = EventBus.subscribe { handleEvent(it) }
                PurchaseKit.sku.removeObserver(this)
            }
        })
    }

    internal fun handleEvent(eventModel: EventModel) {
        when (eventModel.type) {
            KairosEvent.CLOSE.value -> {
                // The event hub gets "purchaseAttemptCancelled" or "closed" before any close
                // handling, whichever path follows.
                manageEventHubEvent(isCancelled)
                // A close triggered by the client skips the ON_CLOSE_PRODUCT check and finishes
                // directly.
                if (eventModel.data == CustomEventData.TRIGGERED_BY_CLIENT) {
                    controlEventType(isCancelled)
                } else {
                    manageCloseAndCancelEvent(isCancelled)
                }

            }
            -16, 11, 13 -> {
                // Set before JS is notified, so the next CLOSE is reported as a cancellation.
                isCancelled = true
                sendErrorEvent(eventModel)
            }
        }
    }

    /**
     * The incoming model's data is not read: JS always receives type 11 with errorCode "0", and
     * the event is dropped if there is no current React context.
     */
    private fun sendErrorEvent(eventModel: EventModel) {
        val event = WritableNativeMap()
        val data = WritableNativeMap()
        data.putString("errorCode", "0")
        event.putInt("type", 11)
        event.putMap("data", data)
        log("Kairos","Sent : $event" )
        mReactInstanceManager?.let {
            it.currentReactContext?.let { reactContext ->
                KairosEmitter.sendEvent(reactContext, "ClientEvent", event)
            }
        }
    }

    /**
     * Calls the superclass because this class's own onBackPressed ignores the press.
     */
    override fun invokeDefaultOnBackPressed() {
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Null when BUNDLE_PATH was missing, so lifecycle forwarding is skipped then.
        if (mReactInstanceManager != null) {
            mReactInstanceManager?.onHostPause(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (mReactInstanceManager != null) {
            mReactInstanceManager?.onHostResume(this, this)
        }
    }

    // Back presses are ignored while the paywall is shown
    override fun onBackPressed() { }

    override fun onDestroy() {
        super.onDestroy()
        if (mReactInstanceManager != null) {
            mReactInstanceManager?.onHostDestroy(this)
        }
        // Unmounting follows onHostDestroy; both are skipped when setup returned early.
        if (mReactRootView != null) {
            mReactRootView?.unmountReactApplication()
        }
        // Disposes either the initial empty composite or the EventBus subscription, so no events
        // reach a destroyed activity.
        disposable.dispose()
    }

    private fun manageEventHubEvent(isCancelled: Boolean) {
        if (isCancelled) {
            KairosEventHelper.sendEventWithPage(
                "purchaseAttemptCancelled",
                EventHubRequest(PAGE_ID, null, null)
            )
        } else {
            KairosEventHelper.sendEventWithPage(
                "closed",
                EventHubRequest(PAGE_ID, null, null)
            )
        }
    }

    private fun manageCloseAndCancelEvent(isCancelled: Boolean) {
        val actionId = ON_CLOSE_PRODUCT
        // When makeRequest is true, another paywall is opened with the action's text, and this
        // activity neither publishes a close event nor finishes on that path.
        if(actionId?.makeRequest == true){
            Kairos.showPaywall(activity = this@SDKActivity, action = actionId.action.toString())
        } else {
            controlEventType(isCancelled)
        }
    }

    private fun controlEventType(isCancelled: Boolean) {
        if (isCancelled) {
            sendCancelEvent()
        } else {
            sendCloseEvent()
        }
    }

    /**
     * Publishes a purchase failure marked as a payment cancellation under ValidationType.PURCHASE,
     * then finishes with result 3.
     */
    private fun sendCancelEvent() {
        val paywallCloseInfo =
            KairosPurchaseFailedInfo(
                productId = productCode,
                message = "Payment Cancelled",
                code = "",
                isPaymentCancelled = true
            )
        val model =
            EventModel(
                KairosEvent.PAYWALL_PURCHASE_FAILED.value,
                SubscriptionErrorResponse(ValidationType.PURCHASE, paywallCloseInfo)
            )
        EventBus.publish(model)
        setResult(3)
        finish()
    }

    private fun sendCloseEvent() {
       // With a null PAGE_ID the published CLOSED event carries null data.
       val paywallCloseInfo = PAGE_ID?.let {
            PaywallClosedInfo(it)
        }
        val model = EventModel(
            KairosEvent.CLOSED.value,
            paywallCloseInfo
        )
        EventBus.publish(model)
        // Result 33 marks a plain close, as opposed to 3 for a cancellation.
        setResult(33)
        this@SDKActivity.finish()
    }

}
