/*
 * Runs app startup. Observers on the view model, the cached maintenance mode and Hermes
 * notification data decide whether the user is blocked, asked to update, shown a landing, or sent
 * on. The view model's init data sets the pro flag in cache, and its meta triggers the update
 * check. When no update dialog is shown, resumeSplash leads to resumeApp, which either opens the
 * next activity for pro users or shows a landing keyed by the Hermes campaign or "Startup". The
 * landing's outcome returns through listener as a "LandingResult" event. Cache and landingHelper
 * carry the shared state: pro flag, notification campaign and deep-link target.
 */
package app.main.ui.splash

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import app.main.R
import app.main.data.model.User
import app.main.data.model.response.Meta
import app.main.databinding.ActivitySplashBinding
import app.main.ui.intro.IntroActivity
import app.main.ui.main.MainActivity
import app.main.utils.DeviceUtils
import app.main.utils.GenerateUserId
import app.main.utils.HermesHelper
import app.main.utils.LandingHelper
import app.main.utils.cache.Cache
import app.main.utils.cache.LANDING_REQUEST_CODE
import app.main.utils.extension.dialogBuilder
import app.main.utils.extension.dismissSafely
import app.main.utils.extension.openStorePage
import app.main.utils.log
import com.google.android.material.snackbar.Snackbar
import com.teldetro.ares.base.AresActivity
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.mobileCountryCode
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.landing.LandingResult
import com.teldetro.ares.landing.LandingType
import com.teldetro.ares.network.NetworkFactory
import com.teldetro.desk360.helper.Desk360SDK
import com.teldetro.hermes.core.Hermes
import hera.Hera
import hera.event.AdListener
import hera.models.HeraUserProperties
import kotlinx.coroutines.launch
import manager.attributionagent.AttributionAgent
import manager.zotlo.models.ZotloEnvironment
import manager.zotlo.models.ZotloUserProperties
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : AresActivity<ActivitySplashBinding>(), AdListener{

    // Dependencies
    private val viewModel: SplashViewModel by viewModel()
    private val cache: Cache by inject()
    private val hermesHelper : HermesHelper by inject()
    private val landingHelper: LandingHelper by inject()
    private val aresLanding: AresLanding by inject()
    private val deviceUtils: DeviceUtils by inject()
    private val networkFactory: NetworkFactory by inject()

    /**
     * Computed on first use and then reused, so network, landing, Zotlo and Hera all receive the
     * same id.
     */
    private val deviceId by lazy {
        GenerateUserId.generateId(cacheManager, contentResolver)
    }

    // Variables
    private var errorSnackBar: Snackbar? = null

    override fun getLayoutResId() = R.layout.activity_splash

    /**
     * Both overrides only forward to the base class; onCreate and onDestroy also call them
     * directly.
     */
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

        // The observers are registered before Hermes and Hera setup; LiveData hands an already
        // cached value to an observer once the activity is active, so earlier emissions are still
        // handled.
        initObservables()
        cacheMaintenanceObserve()

        hermesInitialize()
        addHeraObserver()

    }

    override fun onDestroy() {
        super.onDestroy()
        removeHeraObserver()
    }


    /**
     * Only a cached pro flag of true acts here: any open landing is closed and the splash moves
     * on. False or null leaves the flow to resumeApp.
     */
    override fun onHeraReady() {
        super.onHeraReady()
        cache.isPro().value?.let {
            if(it){
                aresLanding.closeLanding()
                openNextActivity()
            }
        }

    }

    /**
     * Observes the Maintenance Mode in the Application cache.
     * Shows a blocking dialog while Maintenance is active, otherwise
     * initializes the network, the landing and Zotlo.
     *
     */
    private fun cacheMaintenanceObserve() {
        // Runs again on every emitted value; a disabled mode reinitializes network, landing and
        // Zotlo each time.
        cache.maintenanceMode.observe(this) {
            // Checking the Maintenance Mode
            if (it.isEnabled) {
                val dialogBuilder = dialogBuilder()
                        .setMessage(it.message)
                        .setNeutralButton(R.string.Alert_Action_OK, null)
                // The no-op listener replaces the button's default dismiss, so the dialog cannot
                // be closed and the app stays blocked.
                dialogBuilder.showNotCancelable(neutralButtonListener = {_, _ ->  /* PASS */ })
            }else {

                networkFactory.init(deviceId)
                aresLanding.configure(this, deviceUtils.local, deviceUtils.localeCountry, deviceId)
                // Zotlo is initialized after configure and before its user properties are set; the
                // email comes from the cached "userData" user, or is empty when none is stored.
                aresLanding.initZotlo(this, "ZOTLO_API_KEY_PLACEHOLDER", ZotloEnvironment.PRODUCTION)

                val userProperties = ZotloUserProperties(
                    deviceId,
                    mobileCountryCode(),
                    "",
                    email = cacheManager.readObject("userData", User::class.java)?.email.orEmpty()
                )
                aresLanding.setZotloUserProperties(userProperties)

            }
        }
    }

    private fun hermesInitialize(){

        // With launch extras, the bundle is processed first. hermesAfterProcess then runs again
        // unconditionally, so the campaign is copied into cache before resetNotificationCampaign
        // clears it in Hermes.
        hermesHelper.init(this) {
            intent?.extras?.let {
                Hermes.processBundle(
                        this,
                        it,
                        { hermesAfterProcess() },
                        { hermesParsingCallback(it) }
                )
            }

            hermesAfterProcess()
            Hermes.resetNotificationCampaign()

        }

    }

    /**
     * The cached campaign later names the landing shown in resumeApp. An empty campaign leaves
     * landingHelper.hermes unchanged.
     */
    private fun hermesAfterProcess() {
        val notificationCampaign = Hermes.getNotificationCampaign()

        cache.notificationCampaign = notificationCampaign
        if (notificationCampaign.isNotEmpty()) landingHelper.hermes = true
    }

    // HERMES CALLBACK
    private fun hermesParsingCallback(extras: Bundle): Boolean {
        var isHandled = true
        Desk360SDK.getTicketId(extras.getString("hermes"))?.let {
            cache.target = "Desk360Deeplink"
            cache.targetId = it
        } ?: kotlin.run { isHandled = false }

        return isHandled
    }


    override fun listener(event: Any) {
        super.listener(event)
        if (event is AresModelWrapper) {
            if (event.name == "LandingResult") {
                aresLanding.isLandingOpen = false
                // Unchecked cast: an event named "LandingResult" carrying another model type
                // throws here.
                val model = event.model as LandingResult

                when (model.status) {
                    LANDINGSTATUS.CANCELED, LANDINGSTATUS.CLOSED, LANDINGSTATUS.DO_NOT_OPEN -> {
                        openNextActivity()
                    }
                    // A purchase records pro state and pushes updated properties to Hera, but does
                    // not navigate here. Statuses not listed are ignored.
                    LANDINGSTATUS.BOUGHT -> {
                        cache.setPro(true)
                        setMediationProperties()
                    }
                    else -> {}
                }


            }
        }

    }

    private fun initObservables() {
        viewModel.initResponseData.observe(this) {
            // Only exactly 1 means premium; 0 or any other value stores non-pro.
            cache.setPro(it.is_premium == 1)
            viewModel.savePushToken()
        }

        viewModel.initAppResponseMeta.observe(this) {
            // A true result means an update dialog took over. The soft dialog's Cancel resumes the
            // splash later; the force dialog never does.
            if (!checkForUpdate(it)) viewModel.resumeSplash()
        }

        viewModel.errorMessage.observe(this) {
            // A null message hides the error snackbar; any text replaces it with a new one.
            it?.let { msg -> showError(msg) } ?: hideError()
        }

        // Unlike the cached maintenance mode, this dialog always shows the fixed description
        // string, not a server message.
        viewModel.maintenanceMode.observe(this) {
            if (it) {
                val dialogBuilder = dialogBuilder()
                        .setMessage(R.string.Maintenance_Description)
                        .setNeutralButton(R.string.Alert_Action_OK, null)

                dialogBuilder.showNotCancelable(neutralButtonListener = { _, _ -> /* PASS */ })
            }
        }

        viewModel.resumeApp.observe(this) {
            // Non-pro users see a landing; its placement is the cached campaign when isHermes is
            // true, else "Startup". The outcome comes back through listener.
            if (it) lifecycleScope.launch {
                if (cache.isPro().value == true) openNextActivity()
                else{
                    if (landingHelper.isHermes()) {
                        aresLanding.showLanding(cache.notificationCampaign, LandingType.OTHER, this@SplashActivity, LANDING_REQUEST_CODE) { }

                    } else {
                        aresLanding.showLanding("Startup", LandingType.OTHER, this@SplashActivity, LANDING_REQUEST_CODE) { }
                    }
                }
            }
        }

        viewModel.restartActivity.observe(this) {
            if (it) {
                // Starts a fresh splash and finishes this one, so the whole startup flow runs
                // again.
                startActivity(Intent(this, SplashActivity::class.java))
                finish()
            }
        }

        viewModel.heraSetUserProperties.observe(this){
            if(it) setMediationProperties()
        }

    }



    /**
     * is_premium becomes 1 only for a pro flag of true; false or null give 0.
     * landing_loading_count defaults to 0 when nothing is stored.
     */
    private fun setMediationProperties(){
        val userProperties = HeraUserProperties(
            deviceId,
            mobileCountryCode(),
            deviceUtils.local,
            AttributionAgent.allTrackingAttributions,
            mapOf("is_premium" to if (cache.isPro().value == true) 1 else 0, "landing_loading_count" to cacheManager.read("landingCount", 0))
        )

        Hera.setUserProperties(userProperties)
    }

    /**
     * Opens the next activity in accordance to scenario.
     */
    private fun openNextActivity() {
        // A null settings object does not skip the intro. Example: isIntroShown false and settings
        // null give IntroActivity; show_intro_android false gives MainActivity.
        val intent = if (cache.isIntroShown || cache.settings?.show_intro_android == false) {
            Intent(this, MainActivity::class.java)
        } else {
            Intent(this, IntroActivity::class.java)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Checks if the update is needed and if so shows alert for it.
     *
     * @param meta Indicates the flags of the update
     * @return A boolean to whether an update is needed.
     */
    private fun checkForUpdate(meta: Meta?): Boolean = when {
        // The soft branch runs only when force_update is not true. OK opens the store page and
        // leaves the dialog up; Cancel dismisses it and resumes the splash. The trailing let makes
        // each dialog branch return true.
        meta?.soft_update == true && meta?.force_update != true -> dialogBuilder()
                .setMessage(R.string.Optional_Update_Description)
                .setPositiveButton(R.string.Alert_Action_OK, null)
                .setNegativeButton(R.string.Alert_Action_Cancel, null)
                .showNotCancelable(positiveButtonListener = { _, _ ->
                    openStorePage()
                }, negativeButtonListener = { _, dialog ->
                    dialog.dismissSafely()
                    viewModel.resumeSplash()
                })
                .let { true }
        // Soft update is skipped when force update is also set, so the force update dialog
        // appears. The force update dialog has no path to resumeSplash.
        meta?.force_update == true -> dialogBuilder()
                .setMessage(R.string.Force_Update_Description)
                .setNeutralButton(R.string.Alert_Action_OK, null)
                .showNotCancelable(neutralButtonListener = { _, _ ->
                    openStorePage()
                })
                .let { true }
        else -> false
    }

    /**
     * Shows error snackbar in order to indicate the errors visually.
     *
     * @param errorMessage for message of snackbar.
     */
    private fun showError(errorMessage: String) {
        log("showError", SplashActivity::class.java.name)
        val buttonListener = View.OnClickListener { this@SplashActivity.finish() }

        // Indefinite length, so the snackbar stays until hideError or its OK button, which
        // finishes the activity. Elevation is raised after show so it draws above other views.
        errorSnackBar = Snackbar.make(findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.Alert_Action_OK, buttonListener)
            .apply { show(); view.elevation = SNACK_BAR_ELEVATION }
    }

    /**
     * Hides the error snackbar view if need be.
     */
    private fun hideError() {
        log("hideError", SplashActivity::class.java.name)
        errorSnackBar?.dismiss()
    }

    /**
     * Shows the dialog built by this builder as non-cancelable.
     *
     * @param positiveButtonListener Listener for positive button.
     * @param negativeButtonListener Listener for negative button.
     * @param neutralButtonListener Listener for neutral button.
     */
    private fun AlertDialog.Builder.showNotCancelable(positiveButtonListener: ((View, DialogInterface) -> Unit)? = null, negativeButtonListener: ((View, DialogInterface) -> Unit)? = null, neutralButtonListener: ((View, DialogInterface) -> Unit)? = null) {
        // Button listeners are attached in the show listener because getButton only returns
        // buttons once the dialog is built and shown.
        setCancelable(false).create().apply {
            setOnShowListener { dialogInterface ->
                dialogButtonListener(DialogInterface.BUTTON_POSITIVE, dialogInterface, positiveButtonListener)
                dialogButtonListener(DialogInterface.BUTTON_NEGATIVE, dialogInterface, negativeButtonListener)
                dialogButtonListener(DialogInterface.BUTTON_NEUTRAL, dialogInterface, neutralButtonListener)
            }
            show()
        }
    }

    /**
     * Sets the listener for any custom dialog button.
     *
     * @param dialogType Type of the button.
     * @param dialogInterface Interface of the dialog.
     * @param buttonListener Listener of the given button.
     */
    private fun AlertDialog.dialogButtonListener(dialogType: Int, dialogInterface: DialogInterface, buttonListener: ((View, DialogInterface) -> Unit)?) {
        // A null listener keeps the button's default click, which dismisses the dialog. A given
        // listener replaces it, so the dialog stays open unless the listener dismisses it itself.
        if (buttonListener != null) {
            getButton(dialogType).setOnClickListener {
                buttonListener(it, dialogInterface)
            }
        }
    }

    companion object {
        private const val SNACK_BAR_ELEVATION = 30f
    }
}
