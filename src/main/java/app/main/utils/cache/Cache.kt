/*
 * Holds app state in a CacheManager store: each observable property loads its start value once at
 * construction and writes back on every assignment. Translation source and target are also pushed
 * to LiveData. Localization is merged from incoming JSON keys, stored, published on AresBus and
 * posted to observers. Tokens and settings are read from the store on demand, with the two tokens
 * kept in memory too.
 */
package app.main.utils.cache

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.main.data.model.response.Language
import app.main.data.model.response.Localization
import app.main.data.model.response.SettingsResponse
import app.main.data.model.response.TriplensInitResponse
import app.main.utils.DeviceUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.data.model.MaintenanceMode
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.network.AdPlatform
import com.teldetro.ares.network.Utils
import com.teldetro.aresbus.AresBus
import java.util.ArrayDeque
import java.util.HashMap
import kotlin.properties.Delegates
import org.json.JSONException
import org.json.JSONObject
import com.teldetro.ares.helper.getPrefs

class Cache(
    val aresCache: CacheManager,
    deviceUtils: DeviceUtils,
    gson: Gson,
    prefsName: String,
    private val aresUtils: Utils
) {

    /**
     * Read once when the Cache is built; every later assignment rewrites "isOrganic", even when
     * the value is unchanged.
     */
    var isOrganic: Boolean by Delegates.observable(
        aresCache.read("isOrganic", false)
    ) { _, _, newValue ->
        set(aresCache, "isOrganic", newValue)
    }

    var isSGRU: Boolean by Delegates.observable(
        aresCache.read("sgru", false)
    ) { _, _, newValue ->
        set(aresCache, "sgru", newValue)
    }

    /**
     * When the stored language is blank, the device locale is stored and used, so later runs read
     * it back instead of asking the device.
     */
    var language: String by Delegates.observable(
        if (aresCache.read("device_language", "").isBlank()) {
            set(aresCache, "device_language", deviceUtils.getLocal())
            deviceUtils.getLocal()
        } else {
            aresCache.read("device_language", "")
        }
    ) { _, _, newValue ->
        set(aresCache, "device_language", newValue)
    }

    /**
     * Assigning null persists nothing, because putObject returns early on null, so the old list
     * stays stored. Reassigning source or target runs their own observers, which store and post
     * the matching entry.
     */
    var languages: Array<Language>? by Delegates.observable(
        get(aresCache, "languages", Array<Language>::class.java)
    ) { _, _, newValue ->
        putObject(aresCache, "languages", newValue)
        // Re-point the last source and target at the matching entries of the new list
        newValue?.firstOrNull { it.language == lastTranslationSource?.language }
            ?.let { lastTranslationSource = it }
        newValue?.firstOrNull { it.language == lastTranslationTarget?.language }
            ?.let { lastTranslationTarget = it }
    }

    /**
     * postValue hands the new value to observers on the main thread later, so this setter can run
     * off the main thread.
     */
    var lastTranslationSource: Language? by Delegates.observable(
        get(aresCache, "last_translation_source", Language::class.java)
    ) { _, _, newValue ->
        putObject(aresCache, "last_translation_source", newValue)
        // Update the LiveData accordingly
        _translationSource.postValue(newValue)
    }

    /**
     * Declared after lastTranslationSource, so its starting value is the source already loaded
     * from the cache.
     */
    private val _translationSource =
        MutableLiveData(lastTranslationSource)

    var lastTranslationTarget: Language? by Delegates.observable(
        get(aresCache, "last_translation_target", Language::class.java)
    ) { _, _, newValue ->
        putObject(aresCache, "last_translation_target", newValue)
        // Update the LiveData accordingly
        _translationTarget.postValue(newValue)
    }

    private val _translationTarget = MutableLiveData(lastTranslationTarget)

    var languageChanged = false

    var openRegister = false


    /**
     * Read as raw JSON from the SharedPreferences file named prefsName, not through aresCache. An
     * empty stored string makes Gson return null, and the cast gives null for any non-deque
     * result.
     */
    var recentLanguages: ArrayDeque<Language?>? by Delegates.observable(
        readObject(
            aresCache,
            gson,
            prefsName,
            "recent_languages",
            TypeToken.getParameterized(ArrayDeque::class.java, Language::class.java)
        ) as? ArrayDeque<Language?>
    ) { _, _, newValue ->
        putObject(aresCache, "recent_languages", newValue)
    }

    var isIntroShown: Boolean by Delegates.observable(
        aresCache.read("isIntroShown", false)
    ) { _, _, newValue ->
        set(aresCache, "isIntroShown", newValue)
    }

    var target: String by Delegates.observable(
        aresCache.read("intent_target", "")
    ) { _, _, newValue ->
        set(aresCache, "intent_target", newValue)
    }

    var targetId: String by Delegates.observable(
        aresCache.read("intent_target_id", "")
    ) { _, _, newValue ->
        set(aresCache, "intent_target_id", newValue)
    }

    private var _token: String? = null

    private var _fcmToken: String? = null

    /**
     * A null token is ignored, so the last non-null token stays in memory.
     */
    fun setToken(apiToken: String?) {
        this.apply {
            if (apiToken != null) {
                _token = apiToken
            }
        }
    }


    val maintenanceMode: LiveData<MaintenanceMode> = aresCache.getMaintenanceMode()

    /**
     * Loads "userToken" from the cache on first use while no token is held in memory; it yields an
     * empty string when neither has one.
     */
    val token: String
        get() {
            if (_token == null) {
                _token = get(aresCache, "userToken", String::class.java)
            }
            return _token.orEmpty()
        }

    /**
     * The push token: kept under "fcm_token", so a token that arrives in one run is read back in
     * the next.
     */
    var fcmToken: String
        get() = _fcmToken ?: aresCache.read("fcm_token", "")
        set(token) {
            // Kept in memory so later reads in this run skip the store.
            _fcmToken = token
            set(aresCache, "fcm_token", token)
        }

    /**
     * Uses setValue, so it must be called on the main thread; "isPremium" is stored after the
     * LiveData changes.
     */
    fun setPro(isPro: Boolean) {
        this.isPro.value = isPro
        set(aresCache, "isPremium", isPro)
    }

    var isAutoTalkActive: Boolean by Delegates.observable(
        aresCache.read("isAutoTalkActive", true)
    ) { _, _, newValue ->
        set(aresCache, "isAutoTalkActive", newValue)
    }

    /**
     * Always starts false; only setPro changes it, and the stored "isPremium" is not read back
     * here.
     */
    private val isPro = MutableLiveData(false)
    fun isPro(): MutableLiveData<Boolean> {
        return isPro
    }

    /**
     * Deserialized from the cache on every access; nothing is held in memory.
     */
    val initResponse: TriplensInitResponse?
        get() = get(aresCache, "initResponseString", TriplensInitResponse::class.java)

    /**
     * The stored Localization is read on first access and set at once, so the first observer sees
     * it without waiting for a post.
     */
    private val _localization: MutableLiveData<Localization> by lazy {
        MutableLiveData<Localization>().apply {
            aresCache.readObject(clazz = Localization::class.java)?.let { value = it }
        }
    }
    val localization: LiveData<Localization>
        get() = _localization
    /**
     * By default only observers are updated; the stored copy changes only when saveToPreferences
     * is true.
     */
    fun setLocalization(localization: Localization, saveToPreferences: Boolean = false) {
        if (saveToPreferences) {
            aresCache.writeObject(value = localization)
        }
        _localization.postValue(localization)
    }

    /**
     * Overlays each incoming key on the stored Localization JSON and on the STATIC_KEYS map.
     * Stored {"a":"x"} plus incoming {"a":"y","b":"z"} gives {"a":"y","b":"z"}. With null input,
     * the stored values are written back unchanged.
     */
    @Throws(JSONException::class)
    fun setLocalizationData(newStaticKeys: JSONObject?) {
        val localizationJson = aresCache.readObject("Localization", JsonObject::class.java) ?: JsonObject()
        val staticKeys = aresCache.readObject("STATIC_KEYS", HashMap<String, String>().javaClass)
            ?: HashMap<String, String>()
        newStaticKeys?.keys()?.forEach { key ->
            localizationJson.addProperty(key, newStaticKeys.getString(key))
            staticKeys[key] = newStaticKeys.getString(key)
        }
        val localization = Gson().fromJson(localizationJson.toString(), Localization::class.java)
        // STATIC_KEYS is written only when non-empty; the Localization object is always written,
        // published, then posted.
        if (staticKeys.size > 0) {
            aresCache.writeObject("STATIC_KEYS", staticKeys)
        }
        aresCache.writeObject(value = localization)
        AresBus.publish(AresModelWrapper("AresLocalization", localization))
        setLocalization(localization)
    }

    /**
     * Stored under the class's simple name; each get reads and deserializes again.
     */
    var settings: SettingsResponse?
        get() = aresCache.readObject(clazz = SettingsResponse::class.java)
        set(value) {
            aresCache.writeObject(SettingsResponse::class.java.simpleName, value)
        }

    fun getTranslationSource(): LiveData<Language?> {
        return _translationSource
    }

    fun getTranslationTarget(): LiveData<Language?> {
        return _translationTarget
    }

    fun setMediationProvider(mediationProvider: Int?) {
        set(aresCache, "mediation_provider", mediationProvider)
    }

    /**
     * Returns 0 when no provider has been stored.
     */
    fun getMediationProvider(): Int {
        return aresCache.read("mediation_provider", 0).toInt()
    }

    fun getAdPlatforms(): Map<String, Map<String, AdPlatform>>? {
        return aresUtils.readStoreAdPlacements()
    }

    /**
     * Keeps distinct languages by their language field, newest last, at most three. With [A,B,C],
     * adding B gives [A,C,B]. Adding D gives [B,C,D].
     */
    fun addRecentLanguages(language: Language) {
        try {
            if (recentLanguages?.any { it?.language == language.language } == true) {
                recentLanguages?.removeAll { it?.language == language.language }
            }
            val deque = recentLanguages ?: ArrayDeque(1)
            // Keep at most three entries, dropping the oldest first
            if (deque.size >= 3) {
                deque.remove()
            }
            deque.add(language)
            // Reassigning the same deque still fires the observer, which is what persists the
            // change.
            recentLanguages = deque
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            recentLanguages = ArrayDeque<Language?>(1).apply { add(language) }
        }
    }

    var notificationCampaign: String
        get() = aresCache.read("notification_campaign", "")
        set(value) {
            set(aresCache, "notification_campaign", value)
        }

    fun setStoragePermissionRejected(value: Boolean) {
        set(aresCache, "storage_permission_rejected", value)
    }

    fun isStoragePermissionRejected(): Boolean {
        // From Android Q on, this is always false, whatever flag is stored.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            aresCache.read("storage_permission_rejected", false)
        } else {
            false
        }
    }

}

var LANDING_REQUEST_CODE: Int = 31212

/**
 * Null values are skipped, so the previous stored value stays in place.
 */
internal fun <T> putObject(cache: CacheManager, key : String, value : T)
{
    if(value == null) return

    cache.writeObject(key, value)
}


/**
 * Picks a default by the reified type: "" for String, -1 for Long and Int, false for Boolean; any
 * other type throws.
 */
private inline fun <reified T : Any> CacheManager.get(key : String): T =
    when (T::class) {
        String::class -> read(key, "") as T
        Long::class -> read(key, -1L) as T
        Int::class -> read(key, -1 ) as T
        Boolean::class -> read(key, false ) as T
        else -> throw RuntimeException("unexpected type for cache")
    }


private fun <T> get(cache: CacheManager, key : String, defaultValue: T) = cache.read(key, defaultValue)

@Suppress("UNUSED")
private fun <T> get(cache: CacheManager, key : String, clazz : Class<T>) = cache.readObject(key, clazz)

internal fun <T> set(cache: CacheManager, key : String, value: T) = cache.write(key, value)

@Suppress("UNCHECKED_CAST", "SENSELESS_COMPARISON")
internal fun <T> readObject(cache: CacheManager, gson: Gson, preferenceName: String, key : String, tToken : TypeToken<T>) : T
{
    // Reads straight from SharedPreferences, bypassing CacheManager. A missing key gives an empty
    // string, which Gson turns into null.
    val response = cache.context.getPrefs(preferenceName).getString(key, "")
    return gson.fromJson(response, tToken.type)
}
