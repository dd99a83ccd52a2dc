/*
 * Serves as the base for data-bound screens: it ties the Hera ad listener to the activity
 * lifecycle, manages one loading dialog at a time and drives the Ares landing flow. showLanding
 * returns early when isPro reports true or landingVisible is set, and otherwise asks
 * landingHelper.aresLanding to open a landing. The result comes back later through listener as an
 * AresModelWrapper named "LandingResult". That handler clears the open flags, records a purchase
 * and calls the open hook that matches the status. onDestroy removes the ad observer and resets
 * the shared landing flags unless a subclass turns needToResetLanding off.
 */
package app.main.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import app.main.R
import app.main.utils.DeviceUtils
import app.main.utils.GenerateUserId
import app.main.utils.LandingHelper
import app.main.utils.cache.Cache
import app.main.utils.cache.LANDING_REQUEST_CODE
import app.main.utils.log
import app.main.utils.peekContent
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.teldetro.ares.base.AresActivity
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.mobileCountryCode
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.landing.LandingResult
import com.teldetro.ares.landing.LandingType
import hera.Hera
import hera.event.AdListener
import hera.models.AdConfig
import hera.models.HeraUserProperties
import io.reactivex.disposables.CompositeDisposable
import manager.attributionagent.AttributionAgent
import org.koin.android.ext.android.inject

abstract class BaseActivity<T : ViewDataBinding> : AresActivity<T>(), AdListener {
    private val disposable = CompositeDisposable()

    protected val cache: Cache by inject()
    protected val landingHelper: LandingHelper by inject()
    val aresLanding: AresLanding by inject()

    private var landingVisible = false
    private var loadingDialog: LoadingDialog? = null

    abstract val view: View

    private val deviceUtils by inject<DeviceUtils>()
    /**
     * Computed once, on first read, from cacheManager and the activity's contentResolver.
     */
    val deviceId by lazy { GenerateUserId.generateId(cacheManager, contentResolver) }

    abstract fun isPro(): LiveData<Boolean>

    var landingCallback: () -> Unit = {}
    /**
     * Subclasses override this with false to leave aresLanding.isLandingOpen and
     * landingHelper.inProgress unchanged when this activity is destroyed.
     */
    open val needToResetLanding: Boolean = true

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun addHeraObserver() {
        super<AdListener>.addHeraObserver()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun removeHeraObserver() {
        super<AdListener>.removeHeraObserver()
    }

    override fun onAdLoaded(config: AdConfig) {
        super<AdListener>.onAdLoaded(config)
    }

    override fun onAdFailed(config: AdConfig, message: String?) {
        super<AdListener>.onAdFailed(config, message)
    }

    override fun onAdClosed(config: AdConfig) {
        super<AdListener>.onAdClosed(config)
    }

    override fun onAdShown(config: AdConfig) {
        super<AdListener>.onAdShown(config)
    }

    override fun onAdClicked(config: AdConfig) {
        super<AdListener>.onAdClicked(config)
    }


   override fun onAdCompleted(config: AdConfig.RewardedAd) {
       super.onAdCompleted(config)
    }

    /**
     * When Hera reports that it is ready, any open landing is closed.
     */
    override fun onHeraReady() {
        super<AdListener>.onHeraReady()
        aresLanding.closeLanding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHeraObserver()
    }

    override fun onDestroy() {
        removeHeraObserver()
        // These flags are shared through the injected instances, so resetting them here lets a
        // later screen open a landing again.
        if (needToResetLanding) {
            aresLanding.isLandingOpen = false
            landingHelper.inProgress.set(false)
        }
        super.onDestroy()
    }

    /**
     * Only one dialog exists at a time: a non-null loadingDialog makes this a no-op. The dismiss
     * listener clears the reference so the next call can show a new dialog. showNow commits
     * immediately and throws IllegalStateException once the state is saved, so the exception is
     * recorded and not rethrown.
     */
    fun showProgressDialog(isCancelable: Boolean) {
        if (loadingDialog != null) return
        loadingDialog = LoadingDialog().apply {
            setCancelable(isCancelable)
        }.also {
            it.setDismissListener {
                loadingDialog = null
            }
        }
        try {
            loadingDialog?.showNow(supportFragmentManager, LoadingDialog::class.java.name)
        } catch (exception: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    fun showProgressDialog() {
        showProgressDialog(false)
    }

    /**
     * With no dialog shown, this does nothing. dismissAllowingStateLoss also works after the state
     * is saved. The reference is cleared by the dismiss listener, not here.
     */
    fun closeProgressDialog() {
        try {
            loadingDialog?.dismissAllowingStateLoss()
        } catch (exception: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * Only the action bar title changes. Without an action bar the call does nothing.
     */
    override fun setTitle(title: CharSequence?) {
        supportActionBar?.title = title
    }

    open fun onPurchaseCompleted() = Unit

    open fun onPurchaseCanceled() = Unit

    open fun onLandingClosed() = Unit

    protected open fun showLanding(
        action: String,
        callback: () -> Unit = {}
    ) {
        log("showLanding() - isPro : ${isPro().value}", BaseActivity::class.java.name)

        // A null value, meaning pro status is not yet known, is treated as not pro, so the landing
        // may still open.
        if (isPro().value == true) {
            return
        }

        log("showLanding() - landingVisible : $landingVisible", BaseActivity::class.java.name)

        if (landingVisible) {
            return
        }
        log("showLanding() - initial landingHelper.ready : ${landingHelper.ready.value?.peekContent()}", BaseActivity::class.java.name)

        // The landing is tied to this activity with LANDING_REQUEST_CODE, and errors from opening
        // it are ignored.
        landingHelper.aresLanding.showLanding(
            action = action,
            landingType = LandingType.OTHER,
            activity = this@BaseActivity,
            requestCode = LANDING_REQUEST_CODE,
            onErrorFunction = {}
        )
    }

    /**
     * Only wrapped events named "LandingResult" are handled here. Every event is first passed on
     * to the superclass.
     */
    override fun listener(event: Any) {
        super.listener(event)
        when (event) {
            is AresModelWrapper -> {
                when (event.name) {
                    "LandingResult" -> {
                        aresLanding.isLandingOpen = false
                        landingVisible = false
                        when ((event.model as LandingResult).status) {
                            // setMediationProperties reads cache.isPro(), so it runs after setPro.
                            LANDINGSTATUS.BOUGHT -> {
                                cache.setPro(true)
                                onPurchaseCompleted()
                                setMediationProperties()
                            }
                            // DO_NOT_OPEN and CLOSED both lead to onLandingClosed. Any status not
                            // listed is ignored, although the open flags above are still cleared.
                            LANDINGSTATUS.DO_NOT_OPEN -> {
                                onLandingClosed()
                            }
                            LANDINGSTATUS.CLOSED -> {
                                onLandingClosed()
                            }
                            LANDINGSTATUS.CANCELED -> {
                                onPurchaseCanceled()
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * is_premium is 1 only when the cached pro value is true; false or null gives 0.
     * landing_loading_count reads the "landingCount" entry and falls back to 0.
     */
    private fun setMediationProperties() {
        Hera.setUserProperties(
            HeraUserProperties(
                deviceId = deviceUtils.uuid,
                country = mobileCountryCode(),
                language = deviceUtils.local,
                advertiseAttributions = AttributionAgent.allTrackingAttributions,
                extraData = mapOf("is_premium" to if (cache.isPro().value == true) 1 else 0, "landing_loading_count" to cacheManager.read("landingCount", 0))
            )
        )
    }

    protected fun showError(errorMessage: String) {
        // The snackbar is anchored to the binding root. Its action has an empty body, so tapping
        // OK only dismisses it.
        val snackbar = Snackbar.make(binding.root, errorMessage, Snackbar.LENGTH_LONG)
        snackbar.view.elevation = 30f
        snackbar.setAction(R.string.Alert_Action_OK) { }
        // Only the latest snackbar is kept, so hideError dismisses just the most recent error.
        errorSnackBar = snackbar
        snackbar.show()
    }

    protected fun hideError() {
        errorSnackBar?.dismiss()
    }

    /**
     * Each call creates a new dialog, so calling it twice stacks two dialogs.
     */
    protected fun showPositiveMessage(text: String,buttonText:String, clicked: () -> Unit = {}) {
        Dialog(this).apply {
            requestWindowFeature(1)
            // The dialog cannot be dismissed by back or an outside tap. The click handler
            // dismisses it before running clicked.
            setCancelable(false)
            setContentView(R.layout.dialog_positive_message)
            findViewById<AppCompatTextView>(R.id.txt_message).text = text
            findViewById<AppCompatTextView>(R.id.txt_okey).text = buttonText
            findViewById<RelativeLayout>(R.id.rl_okey).setOnClickListener {
                dismiss()
                clicked()
            }
            show()
        }
    }
    private var errorSnackBar: Snackbar? = null

    /**
     * The keyboard is hidden using the given view's window token, so the view must be attached to
     * a window for this to work.
     */
    fun Context.hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun String.isEmailValid(): Boolean {

        return !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
    }
}
