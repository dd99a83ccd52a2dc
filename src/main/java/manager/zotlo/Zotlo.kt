/*
 * Runs a purchase flow in which a product code and stored user details are sent to the repository,
 * the returned form URL is kept, and the form is opened in a web view activity. Results go out as
 * EventBus events rather than return values. The object holds the repository, the user properties,
 * the context and the last form URL. Calls must come in order: initialize, then setUserProperties,
 * then purchaseProduct, then presentWebView. The lateinit fields throw if they are read before
 * being set.
 */
package manager.zotlo

import android.content.ContextWrapper
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import manager.eventbus.EventBus
import manager.eventbus.EventModel
import manager.zotlo.di.RepositoryModule
import manager.zotlo.models.ZotloEnvironment
import manager.zotlo.models.ZotloProductRequest
import manager.zotlo.models.ZotloPurchaseResponse
import manager.zotlo.models.ZotloUserProperties
import manager.zotlo.repository.ZotloRepository
import manager.zotlo.ui.ZotloWebViewActivity
import manager.zotlo.utils.ZotloEvent
import retrofit2.Response

object Zotlo {
    lateinit var repository: ZotloRepository
    private var apiKey: String? = null
    private lateinit var zotloUserProperties: ZotloUserProperties
    private var environment: ZotloEnvironment? = null
    /**
     * Stays empty until a successful response with a body arrives, so presentWebView called
     * earlier passes an empty URL.
     */
    private var webViewUrl: String = ""
    private lateinit var contextWrapper: ContextWrapper
    private lateinit var intent: Intent

    fun initialize(contextWrapper: ContextWrapper, apiKey: String, environment: ZotloEnvironment) {
        this.apiKey = apiKey
        this.environment = environment
        this.contextWrapper = contextWrapper
        // A later call replaces the repository, key, environment and context.
        repository = RepositoryModule.provideZotloRepository(apiKey, environment)
    }

    fun setUserProperties(userProperties: ZotloUserProperties) {
        zotloUserProperties = userProperties
    }

    fun updateUserProperties(userProperties: ZotloUserProperties) {
        zotloUserProperties = userProperties
    }

    /**
     * Reads zotloUserProperties at once, so it throws if no properties were set yet.
     */
    fun purchaseProduct(productCode: String) {
        val body = ZotloProductRequest(
            uuid = zotloUserProperties.uuid,
            countryCode = zotloUserProperties.country,
            phone = zotloUserProperties.phoneNumber,
            email = zotloUserProperties.email,
            firstName = zotloUserProperties.firstName,
            lastName = zotloUserProperties.lastName,
            productCode = productCode
        )

        // The requested event is published before the coroutine starts, so listeners see it ahead
        // of any response event.
        EventBus.publish(EventModel(ZotloEvent.ZOTLO_FORM_REQUESTED.eventCode, ""))
        GlobalScope.launch(Dispatchers.Main) {
            val result = repository.startPurchaseFlow(body)
            handlePurchaseProductResponse(result)
        }
    }

    /**
     * Publishes the received event first, then at most one outcome event. If a successful response
     * has a null body, no outcome event follows and webViewUrl keeps its old value.
     */
    internal fun handlePurchaseProductResponse(response: Response<ZotloPurchaseResponse>) {
        EventBus.publish(EventModel(ZotloEvent.ZOTLO_FORM_RESPONSE_RECEIVED.eventCode, ""))
        if (response.isSuccessful) {
            response.body()?.let {
                // A null data or formUrl becomes an empty string and takes the no-URL branch.
                webViewUrl = it.data?.formUrl ?: ""
                if (webViewUrl.isNotEmpty()) {
                    // Form URL received
                    EventBus.publish(
                        EventModel(
                            1865907616, ""
                        )
                    )
                } else {
                    // Response carried no form URL
                    EventBus.publish(
                        EventModel(
                            1547569114, ""
                        )
                    )
                }
            }
        } else {
            // An empty HTTP status message is replaced by the fixed text "Request Failed", so the
            // failure event always carries a message.
            if (response.message().isNotEmpty()) {
                EventBus.publish(
                    EventModel(
                        ZotloEvent.ZOTLO_FORM_RESPONSE_FAILURE.eventCode, response.message()
                    )
                )
            } else {
                EventBus.publish(
                    EventModel(
                        ZotloEvent.ZOTLO_FORM_RESPONSE_FAILURE.eventCode, "Request Failed"
                    )
                )
            }
        }
    }

    fun presentWebView() {
        GlobalScope.launch(Dispatchers.Main) {
            // The activity reads the URL from the "webViewUrl" extra.
            val intent = Intent(contextWrapper, ZotloWebViewActivity::class.java)
            intent.putExtra("webViewUrl", webViewUrl)
            this@Zotlo.intent = intent
            contextWrapper.startActivity(this@Zotlo.intent)
        }
    }

    fun closeWebView() {
        // Closing only publishes an event; this object does not finish the activity itself.
        EventBus.publish(EventModel(ZotloEvent.CLOSE_WEBVIEW.eventCode, ""))
    }
}
