/*
 * Sets up the application when it is created: it initializes Hera, loads the Koin modules,
 * resolves LandingHelper, attaches AppListener to the process lifecycle and tags Crashlytics
 * reports with device data. initKoin runs before the steps that resolve objects from Koin.
 * Afterwards an EventBus subscriber counts paywall openings in the cache and blocks interstitial
 * ads until a closed or canceled event allows them again.
 */
package app.main

import android.util.Log
import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.main.data.model.response.Localization
import app.main.data.model.response.TriplensInitResponse
import app.main.di.module.PREFS_NAME
import app.main.di.module.landingModule
import app.main.di.module.mainModule
import app.main.utils.AppListener
import app.main.utils.DeviceUtils
import app.main.utils.LandingHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.teldetro.ares.base.AresApplication
import com.teldetro.ares.helper.mobileCountryCode
import hera.Hera
import kairos.core.models.KairosEvent
import manager.eventbus.EventBus
import org.koin.android.ext.android.getKoin
import org.koin.core.context.loadKoinModules
import org.koin.dsl.bind
import org.koin.dsl.module
import kotlin.reflect.KClass

class App : AresApplication<TriplensInitResponse, Localization>(), LifecycleObserver {

    override fun onCreate() {
        super.onCreate()
        Hera.init(this, "YOUR_HERA_APP_KEY", false)
        initKoin()
        initLandingHelper()
        addLifecycleObserver()
        setCrashlyticsData()

        EventBus.subscribe {
            when (it.type) {
                KairosEvent.PAYWALL_OPENED.value -> {
                    Log.d(
                        "landingCount", cacheManager
                            .read("landingCount", 0)
                            .toString()
                    )
                    // Reads the stored count, defaulting to 0 when unset, and writes it back plus
                    // one, so a first paywall stores 1 and a stored 2 becomes 3.
                    cacheManager.write(
                        "landingCount", (cacheManager
                            .read("landingCount", 0)) + 1
                    )
                    Hera.canShowInterstitialAd(false)
                }
                KairosEvent.CLOSED.value -> Hera.canShowInterstitialAd(true)
                KairosEvent.CANCELED.value -> Hera.canShowInterstitialAd(true)
            }

        }

    }

    /**
     * Uses the device uuid as the Crashlytics user id and records the locale and mobile country
     * code as custom keys on later reports.
     */
    private fun setCrashlyticsData() {
        val deviceUtils = getKoin().rootScope.get<DeviceUtils>()
        val firebase = FirebaseCrashlytics.getInstance()
        firebase.setUserId(deviceUtils.uuid)
        firebase.setCustomKey(
            "Locale",
            deviceUtils.locale.toString()
        )
        firebase.setCustomKey(
            "Country",
            mobileCountryCode(this)
        )

    }

    private fun addLifecycleObserver() =
        ProcessLifecycleOwner.get().lifecycle.addObserver(getKoin().rootScope.get<AppListener>())

    private fun initKoin() = loadKoinModules(listOf(appModule, mainModule, landingModule))

    /**
     * The returned instance is discarded; the call only makes Koin create the LandingHelper during
     * startup.
     */
    private fun initLandingHelper() = getKoin().rootScope.get<LandingHelper>()

    private val appModule = module {
        // The bind makes any request for a Context resolve to this same App instance.
        single<AresApplication<TriplensInitResponse, Localization>> { this@App } bind Context::class
        single(PREFS_NAME) { prefsName }
    }

    override val localizationClass: KClass<Localization> = Localization::class
    override val initResponseClass: KClass<TriplensInitResponse> = TriplensInitResponse::class
    override fun aresLogs() = true

    override val firebaseConfigFetchInterval: Long = 0L


    override fun firebaseLogs() = true

}
