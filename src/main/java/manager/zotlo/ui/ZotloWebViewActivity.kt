/*
 * Hosts a payment form in a WebView, loading the URL passed in the "webViewUrl" extra and
 * reporting its outcome over the shared EventBus. The WebViewClient intercepts every navigation: a
 * "success" URL is turned into a Base64 purchase event, and other URLs reload the form, open an
 * external chat app or lock the screen. isBackPressEnabled and the action bar are switched
 * together, so once the bar is hidden, Back and Up stop reporting a cancellation. A CLOSE_WEBVIEW
 * event from elsewhere finishes the activity.
 */
package manager.zotlo.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import manager.eventbus.EventBus
import manager.eventbus.EventModel
import manager.zotlo.R
import manager.zotlo.models.ZotloPurchaseFailed
import manager.zotlo.models.ZotloPurchaseSuccessInfo
import manager.zotlo.utils.ZotloEvent

class ZotloWebViewActivity : AppCompatActivity() {

    lateinit var webViewComponent: WebView
    private var webViewUrl = ""
    private var isBackPressEnabled = true
    private var disposable: Disposable? = null

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        showBar()

        // A missing extra becomes the literal text "null" through toString().
        webViewUrl = intent.getStringExtra("webViewUrl").toString()
        webViewComponent = findViewById(R.id.webView)

        manageUrlFlow()

        webViewComponent.loadUrl(webViewUrl)

        EventBus.publish(
            EventModel(
                ZotloEvent.ZOTLO_FORM_OPENED.eventCode,
                ""
            )
        )

        // Only CLOSE_WEBVIEW is handled, and any other event type is ignored.
        disposable = EventBus.subscribe(
            object :
                Consumer<EventModel> {
                @Throws(Exception::class)
                override fun accept(model: EventModel) {
                    when (model.type) {
                        ZotloEvent.CLOSE_WEBVIEW.eventCode -> {
                            finish()
                        }
                    }
                }
            }
        )

    }

    private fun manageUrlFlow() {
        webViewComponent.settings.javaScriptEnabled = true
        webViewComponent.settings.domStorageEnabled = true

        webViewComponent.webViewClient = (object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url.toString()
                if (url.contains("success")) {
                    // The process id is the part of the URL after the last "success/"
                    val id = url.lastIndexOf("success/")
                    val index = 9
                    // "success/" is 8 characters, so id + 9 - 1 skips exactly past it. For
                    // example, if the marker starts at 20, the id is read from index 28 onward.
                    val pgsProcessId = url.substring(id + index - 1)
                    val purchaseSuccess =
                        ZotloPurchaseSuccessInfo(
                            pgsProcessId
                        )
                    // The purchase is wrapped in a one-element array, so the JSON begins with "[".
                    val purchaseJson =
                        Gson().toJson(
                            arrayOf(purchaseSuccess)
                        )

                    var purchaseSuccessInfo =purchaseJson.toByteArray(Charsets.UTF_8).let {
                        // DEFAULT wraps long output with line breaks and ends it with a newline.
                        Base64.encodeToString(
                            it,
                            Base64.DEFAULT
                        )
                    }
                    EventBus.publish(
                        EventModel(ZotloEvent.ZOTLO_PURCHASE_SUCCESS.eventCode, purchaseSuccessInfo )
                    )
                }else if (url.contains("zotlo"))
                    // This reloads the starting form, not the URL that was requested.
                    webViewComponent.loadUrl(webViewUrl)
                else if (url.contains("evtetra")){
                    showBar()
                } else if (url.startsWith("https://wa.me")){
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("+", ""))))
                } else if (url.startsWith("https://telegram.me")){
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("+",""))))
                } else
                {
                    // Nothing shown sets this back to true, so from here on Back does nothing.
                    isBackPressEnabled = false
                    hideBar()
                }
                // Returning true stops the WebView from loading the request itself. Only the
                // explicit loadUrl calls above change the page.
                return true
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                // This also runs for the first load in onCreate, so a start URL with neither
                // marker hides the bar at once.
                if (!url.toString().contains("evtetra") && !url.toString().contains("zotlo")) {
                    isBackPressEnabled = false
                    hideBar()
                }
            }
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishing first, the activity still reports the cancellation with code 70005, followed
        // by the form-closed event.
        finish()
        EventBus.publish(
            EventModel(
                ZotloEvent.ZOTLO_PURCHASE_FAILED.eventCode,
                ZotloPurchaseFailed(70005,
                    "User Cancelled")
            )
        )
        EventBus.publish(
            EventModel(
                ZotloEvent.ZOTLO_FORM_CLOSED.eventCode,
                ""
            )
        )
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the event subscription so the finished activity no longer receives or handles
        // events.
        disposable?.dispose()
    }

    override fun onBackPressed() {
        if (isBackPressEnabled)
            // Back is treated like the close button and reports the same cancellation events.
            onSupportNavigateUp()
    }

    private fun hideBar(){
        // This removes the close button, so the user can no longer dismiss the form.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(null)
    }
    private fun showBar(){
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This turns the Up arrow into a close icon with no title.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_zotlo_close)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }
}
