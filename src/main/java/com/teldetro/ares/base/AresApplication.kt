/*
 * An abstract application base that sets up dependency injection, logging and remote config at
 * startup, then listens on AresBus to turn init and static-key messages into cached localization
 * and init-response models. onCreate starts Koin before anything reads the injected cacheManager
 * or logger, then registers the bus subscribers, then fetches remote config and caches its
 * maintenance flag. The messages "InitResponse", "STATIC_KEYS_RESPONSE" and "STATIC_KEYS_CALLBACK"
 * all lead into setLocalizationData, which merges new keys into the cached localization JSON and
 * republishes the parsed model. onConfigurationChanged compares the system language with the
 * cached one and either relaunches the app or publishes a locale-change message.
 */
package com.teldetro.ares.base

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import androidx.multidex.MultiDexApplication
import com.facebook.stetho.Stetho
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.teldetro.ares.data.model.AresException
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.data.model.MaintenanceMode
import com.teldetro.ares.helper.AresInitResponse
import com.teldetro.ares.helper.AresLocalization
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.Utils
import com.teldetro.ares.helper.anyToBoolean
import com.teldetro.ares.helper.dialog.DialogModule
import com.teldetro.ares.helper.dialog.ProgressDialogModule
import com.teldetro.aresbus.AresBus
import com.teldetro.logger.LoggerAres
import com.teldetro.logger.model.AresFirebaseEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.util.Locale
import kotlin.reflect.KClass

abstract class AresApplication<I, L> : MultiDexApplication() where I : AresInitResponse, L : AresLocalization {
    /**
     * Resolved lazily through Koin, so it can only be read after startKoin has run in onCreate.
     */
    val cacheManager: CacheManager by inject()
    val logger: LoggerAres by inject()

    private val progressModule = module {
        single { ProgressDialogModule() }
    }
    /**
     * DialogModule is tied to the named scope, so each scope instance gets its own, while
     * ProgressDialogModule is a single shared instance.
     */
    private val dialogModule = module {
        scope(named("DIALOG_SCOPE")) {
            scoped { DialogModule() }
        }
    }
    private val logModule = module {
        single { LoggerAres() }
    }
    /**
     * prefsName is open, so a subclass override changes the preference file this CacheManager
     * uses.
     */
    private val persistenceModule = module {
        single { CacheManager(androidContext(), prefsName) }
    }
    private val coreModule = module {
        // A factory, so each get builds new settings from the current firebaseConfigFetchInterval;
        // the remote config single below applies them once, together with defaults from the XML
        // resource.
        factory {
            FirebaseRemoteConfigSettings.Builder().apply {
                setMinimumFetchIntervalInSeconds(firebaseConfigFetchInterval)
            }.build()
        }
        single {
            FirebaseRemoteConfig.getInstance().apply {
                setConfigSettingsAsync(get<FirebaseRemoteConfigSettings>())
                setDefaultsAsync(com.teldetro.ares.R.xml.remote_config_default)
            }
        }
    }

    /**
     * Minimum seconds between remote fetches; with 3600, a fetch within an hour of the last one
     * returns the cached values.
     */
    open val firebaseConfigFetchInterval = 3600L

    abstract fun aresLogs(): Boolean
    abstract fun firebaseLogs(): Boolean

    abstract val localizationClass: KClass<L>
    abstract val initResponseClass: KClass<I>

    private var androidLogsForLogger = true
    private var firebaseLogsForLogger = true

    override fun onCreate() {
        // When required splits are missing, the app is disabled and onCreate returns before
        // super.onCreate, so nothing else, Koin included, is set up.
        if (MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) {
            return
        }
        super.onCreate()
        if (aresLogs()) {
            Stetho.initializeWithDefaults(this)
        }

        // Must come before setAresbusListener and the logger calls, because those read the
        // injected properties.
        startKoin {
            androidContext(applicationContext)
            modules(listOf(progressModule, dialogModule, persistenceModule, logModule, coreModule))
        }

        setAresbusListener()

        logger.isLogEnabled(aresLogs())
        logger.isSendToFirebase(firebaseLogs())
        logger.sendAresEventToFirebaseAnalytics(this, AresFirebaseEvents.lastOpen)
        logger.addCustomAdapter("ARES_LOGS", this)

        if (cacheManager.language.isBlank()) {
            // Loading language one first time
            cacheManager.language = Locale.getDefault().language
        }

        FirebaseApp.initializeApp(this)
        val firebaseRemoteConfig: FirebaseRemoteConfig = getKoin().rootScope.get()
        // The listener runs whether or not the fetch succeeded. It publishes the outcome as
        // "REMOTE_CONFIG", then reads the maintenance JSON from the active values or the XML
        // defaults. An empty string makes Gson return null and malformed JSON throws; both fall
        // back to MaintenanceMode(false, "").
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            AresBus.publish(AresModelWrapper("REMOTE_CONFIG", task.isSuccessful))
            val remoteConfigString = firebaseRemoteConfig.getString("AndroidMaintenanceMode")
            val firebaseMaintenanceMode = try {
                Gson().fromJson(remoteConfigString, MaintenanceMode::class.java) ?: MaintenanceMode(false, "")
            } catch (e: JsonSyntaxException) {
                MaintenanceMode(false, "")
            }
            cacheManager.maintenanceMode = firebaseMaintenanceMode
        }
    }

    private fun setAresbusListener() {

        // Each published AresException is logged, with an empty message when it has none.
        AresBus.publisher
            .ofType(AresException::class.java)
            .subscribe {
                logger.e("ARES_EXCEPTION", it.message ?: "", it.throwable)
            }

        AresBus.publisher
            .ofType(AresModelWrapper::class.java)
            .subscribe({

                // The model is the raw init JSON string. Its "meta" object supplies the
                // landing-page flags and "updated_static_keys", while the whole string is kept as
                // the init response.
                if (it.name == "InitResponse") {
                    val json = JSONObject(it.model as String).optJSONObject("meta")
                    saveLandingPageStatus(json)

                    val staticKeysJson = json?.optJSONObject("updated_static_keys")
                    setLocalizationData(staticKeysJson, it.model)
                }

                if (it.name == "STATIC_KEYS_RESPONSE") {
                    // The model is the static-keys JSON itself. The init response is re-read from
                    // the cache, so setLocalizationData writes it back in re-parsed form.
                    val staticKeysJson = JSONObject(it.model as String)
                    val initResponseCache = cacheManager.readObject(initResponseClass.java.simpleName, JsonObject::class.java)
                    GlobalScope.launch {
                        // The await finishes the localization work on a background thread before
                        // the code-600 exception is published on the main thread.
                        async { setLocalizationData(staticKeysJson, initResponseCache.toString()) }.await()
                        withContext(Dispatchers.Main) {
                            val exception = AresException(600, "Deprecated STATIC_KEYS_RESPONSE please use new version of Ares Network", "Deprecated STATIC_KEYS_RESPONSE please use new version of Ares Network")
                            AresBus.publish(exception)
                        }
                    }
                }

                if (it.name == "STATIC_KEYS_CALLBACK") {
                    val initResponseCache = cacheManager.readObject(initResponseClass.java.simpleName, JsonObject::class.java)

                    // The model is either a JSON string or an already built map
                    val map = when {
                        // A string that fails to parse gives a null map, so language becomes
                        // "unknown" and, with no static keys, nothing is launched.
                        it.model is String -> try {
                            Utils.gson.fromJson(it.model, HashMap::class.java)
                        } catch (e: Exception) {
                            null
                        }
                        else -> it.model as HashMap<String, String>
                    } as? HashMap<String, String>
                    val language = map?.get("language") ?: "unknown"
                    // The "static_keys" value is itself JSON text and is parsed into a JSONObject
                    // here.
                    val staticKeysJson = map?.get("static_keys")?.let { it1 -> JSONObject(it1) }

                    staticKeysJson?.let {
                        GlobalScope.launch {
                            async { setLocalizationData(staticKeysJson, initResponseCache.toString()) }.await()
                            withContext(Dispatchers.Main) {
                                // For language "tr" this publishes NEED_TO_CHANGED_VIEW with
                                // ["LANGUAGE_CHANGED", "tr"], but only after the new localization
                                // has been cached and published.
                                val staticChangedModel = arrayListOf("LANGUAGE_CHANGED", language)
                                AresBus.publish(AresModelWrapper("NEED_TO_CHANGED_VIEW", staticChangedModel))
                            }
                        }
                    }
                }

            }, {
                // Stream errors are republished as a code-0 AresException, which the first
                // subscriber then logs.
                val exception = AresException(0, it.localizedMessage)
                AresBus.publish(exception)
            })
    }

    /**
     * Subclasses return true to have a system language change relaunch the launch activity instead
     * of updating the cached language.
     */
    open fun onLanguageChangedAndRestart(): Boolean {
        return false
    }

    @Throws(JSONException::class)
    private fun saveLandingPageStatus(json: JSONObject?) {

        // The flag may come as a string or as a number. If getString throws, optInt is tried,
        // which gives 0 when the flag is missing.
        val deeplinkValue = try {
            json?.getString("show_landing_page_at_startup_for_deeplink")?.anyToBoolean()
        } catch (e: JSONException) {
            json?.optInt("show_landing_page_at_startup_for_deeplink")?.anyToBoolean()
        }
        // Comparing with true stores false whenever the value is null, for example when the meta
        // object is absent.
        cacheManager.write("show_landing_page_at_startup_for_deeplink", deeplinkValue == true)

        val landingPageFirstOpen = try {
            json?.getString("show_landing_page_at_startup")?.anyToBoolean()
        } catch (e: JSONException) {
            // The fallback here is optBoolean, which gives false when the flag is missing or not a
            // boolean.
            json?.optBoolean("show_landing_page_at_startup")
        }
        cacheManager.write("show_landing_page_at_startup", landingPageFirstOpen == true)
    }

    /**
     * Keys in staticKeysJson overwrite same-named keys in both the cached localization JSON and
     * the STATIC_KEYS map. For example, cached {"ok":"OK"} plus {"ok":"Fine","no":"No"} becomes
     * {"ok":"Fine","no":"No"}. With a null staticKeysJson, the cached localization is still
     * re-parsed and republished. Each of the two model parses fails on its own and is only logged.
     */
    fun setLocalizationData(staticKeysJson: JSONObject?, initResponseCache: Any?) {

        val jsonLocalization: JsonObject = cacheManager.readObject(
            localizationClass.java.simpleName,
            JsonObject::class.java)
            ?: JsonObject()

        val staticKeysCache: HashMap<String, String> = cacheManager.readObject(
            "STATIC_KEYS",
            HashMap<String, String>().javaClass) ?: HashMap()

        staticKeysJson?.let { jsonObject ->
            val keysIterator = jsonObject.keys()
            keysIterator?.let {
                while (keysIterator.hasNext()) {
                    val key = keysIterator.next()
                    jsonLocalization.addProperty(key, jsonObject.getString(key))
                    staticKeysCache[key] = jsonObject.getString(key)
                }
            }
        }

        // An empty map is not written, so the cache entry stays as it was.
        if (staticKeysCache.size > 0) {
            cacheManager.writeObject("STATIC_KEYS", staticKeysCache)
        }

        try {
            val model = Gson().fromJson(jsonLocalization.toString(), localizationClass.java)
            cacheManager.writeObject(model)
            // Published under "Ares" plus the simple class name; a class named Localization is
            // published as "AresLocalization".
            val localizationResponse = AresModelWrapper("Ares" + localizationClass.java.simpleName, model)
            AresBus.publish(localizationResponse)
        } catch (e: Exception) {
            logger.e("ARES_EXCEPTION", e.message.toString(), e)
        }

        try {
            // toString turns the string or cached JsonObject back into JSON text; a null argument
            // becomes the text "null".
            val model = Gson().fromJson(initResponseCache.toString(), initResponseClass.java)
            cacheManager.writeObject(model)
        } catch (e: Exception) {
            logger.e("ARES_EXCEPTION", e.message.toString(), e)
        }
    }

    open val prefsName: String
        get() {
            // One preference file per package, named "prefs_" followed by the package name.
            return "prefs_$packageName"
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // From API 24 the first locale in the list is used; older versions read the single locale
        // field.
        val currentLanguage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) newConfig.locales[0].language else newConfig.locale.language
        // The cached language was seeded from the default locale in onCreate and is updated below,
        // so a repeat of the same configuration does nothing.
        if (cacheManager.language != currentLanguage){
            if (onLanguageChangedAndRestart()) {
                val packageManager: PackageManager = baseContext.packageManager
                val intent = packageManager.getLaunchIntentForPackage(baseContext.packageName)
                // NEW_TASK is needed to start an activity from the application context. Returning
                // skips the cache update, so the relaunched app still sees the old cached
                // language.
                intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                intent?.let { startActivity(it) }
                return
            }
            // Stores the default locale's language and tells subscribers the language changed
            // outside the app.
            val language = Locale.getDefault().language
            cacheManager.language = language
            AresBus.publish(AresModelWrapper("LOCALE_CHANGED_BY_APP_SETTINGS", language))
        }
    }
}
