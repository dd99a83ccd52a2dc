/*
 * Shared base for debug screens that adds one progress dialog, an error snackbar and purchase
 * landing handling. A landing is opened through landingHelper, and its outcome comes back to
 * listener as a LandingResult event. listener clears the open flag and routes the status to
 * overridable hooks, and a purchase also marks the user pro and sends user properties to Hera.
 * onDestroy resets the landing flags and disposes subscriptions before the parent teardown.
 */
package app.main.base

import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent

import app.main.R
import app.main.data.model.response.Meta
import app.main.utils.DeviceUtils
import app.main.utils.DismissListener
import app.main.utils.LandingHelper
import app.main.utils.cache.Cache
import app.main.utils.cache.LANDING_REQUEST_CODE

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.mobileCountryCode
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.landing.LandingResult
import com.teldetro.ares.landing.LandingType
import com.teldetro.debug.AresDebugActivity

import hera.Hera
import hera.event.AdListener
import hera.models.HeraUserProperties

import io.reactivex.disposables.CompositeDisposable

import manager.attributionagent.AttributionAgent

import org.koin.android.ext.android.inject

/**
 * Base class for debug activities. Provides the shared progress dialog, error snackbar
 * and landing handling, so subclasses can call them when needed.
 */
abstract class BaseDebugActivity<T : ViewDataBinding> : AresDebugActivity<T>(),
    AdListener {

    protected val cache: Cache by inject()
    private val landingHelper: LandingHelper by inject()
    private val deviceUtils: DeviceUtils by inject()

    /**
     * Read once during construction, so it holds the init response cached at that moment and does
     * not follow later changes.
     */
    protected val meta: Meta? = cache.initResponse?.meta

    private val aresLanding: AresLanding by inject()

    private var loadingDialog: LoadingDialog? = null
    private var errorSnackBar: Snackbar? = null

    abstract fun isPro(): LiveData<Boolean>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun addHeraObserver() {
        super.addHeraObserver()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun removeHeraObserver() {
        super.removeHeraObserver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHeraObserver()
    }

    override fun onHeraReady() {
        super.onHeraReady()

        aresLanding.closeLanding()
    }

    override fun onDestroy() {
        removeHeraObserver()

        // Clears the landing open and in-progress flags so they do not stay set after this
        // activity is gone.
        aresLanding.isLandingOpen = false
        landingHelper.inProgress.set(false)

        disposable.dispose()
        super.onDestroy()
    }

    abstract val view: View

    //region Loading Dialog Handling
    fun showProgressDialog(isCancelable: Boolean) {
        // Only one dialog at a time: while a reference exists, further calls return without
        // changing cancelability.
        if (loadingDialog != null) {
            return
        }

        loadingDialog = LoadingDialog()
        loadingDialog?.isCancelable = isCancelable

        // Clearing the reference on dismissal lets the next call create a fresh dialog.
        loadingDialog?.setDismissListener {
            loadingDialog = null
        }

        try {
            // showNow throws IllegalStateException once the fragment manager has saved state; the
            // failure is recorded instead of crashing.
            loadingDialog?.showNow(supportFragmentManager, LoadingDialog::class.java.name)
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun showProgressDialog() {
        showProgressDialog(false)
    }

    fun closeProgressDialog() {
        try {
            // Allowing state loss lets the dialog close even after state was saved; with no dialog
            // this does nothing.
            loadingDialog?.dismissAllowingStateLoss()
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun setTitle(title: CharSequence?) {
        supportActionBar?.title = title
    }
    //endregion

    //region Process Landing
    var landingCallback: (() -> Unit) = {}

    open fun onPurchaseCompleted() {}
    open fun onPurchaseCanceled() {}
    open fun onLandingClosed() {}

    //call when need to open landing in activity
    protected fun showLanding(action: String, callback: (() -> Unit) = {}) {
        // Pro users never get a landing; a null LiveData value counts as not pro.
        if (isPro().value == true) {
            return
        }

        landingCallback = callback

        landingHelper.aresLanding.showLanding(action, LandingType.OTHER, this, LANDING_REQUEST_CODE) {

        }
    }

    override fun listener(event: Any) {
        super.listener(event)

        if (event !is AresModelWrapper) {
            return
        }

        // Only wrapper events named LandingResult are handled; others stop after the parent's
        // listener.
        if (event.name == "LandingResult") {
            aresLanding.isLandingOpen = false

            when ((event.model as LandingResult).status) {
                LANDINGSTATUS.CANCELED -> onPurchaseCanceled()
                LANDINGSTATUS.DO_NOT_OPEN, LANDINGSTATUS.CLOSED -> onLandingClosed()
                // The pro flag is stored before the hook and the property update run.
                LANDINGSTATUS.BOUGHT -> {
                    cache.setPro(true)

                    onPurchaseCompleted()
                    setMediationProperties()
                }
                else -> {}
            }
        }
    }

    private fun setMediationProperties() {
        // Sends device id, country code, locale and attributions, plus is_premium as 1 or 0 from
        // the cached pro value and the stored landing count, default 0.
        Hera.setUserProperties(HeraUserProperties(
            deviceUtils.uuid,
            mobileCountryCode(),
            deviceUtils.local,
            AttributionAgent.allTrackingAttributions,
            mapOf(
                "is_premium" to if (cache.isPro().value == true) 1 else 0,
                "landing_loading_count" to cacheManager.read("landingCount", 0)
            )
        ))
    }

    protected fun showError(errorMessage: String) {
        // Kept so hideError can dismiss it; each call replaces the previous reference.
        errorSnackBar = Snackbar.make(binding.root, errorMessage, Snackbar.LENGTH_LONG).apply {
            setAction(R.string.Alert_Action_OK) { }
            show()
            view.elevation = 30f
        }
    }

    protected fun hideError() {
        errorSnackBar?.dismiss()
    }

    private val disposable = CompositeDisposable()
    //endregion

}
