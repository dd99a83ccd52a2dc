package com.teldetro.ares.helper

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teldetro.ares.data.model.MaintenanceMode

/**
 * The ares modules' store: plain values and Gson-serialised objects in the app's preferences file
 * [prefsName]. An object written without a key is kept under its class's simple name.
 */
class CacheManager(val context: Context, private val prefsName: String) {

    /**
     * Looked up through the context on every use instead of being held.
     */
    private val prefs: SharedPreferences
        get() = context.getPrefs(prefsName)

    /**
     * Kept in memory only, never in prefs, so it is null again in each new process until set.
     */
    private val maintenance = MutableLiveData<MaintenanceMode>()

    /** The language of the app's texts (an ISO 639 code); blank until the application sets it. */
    var language: String
        get() = read("language", "")
        set(value) = write("language", value)

    /** The Remote Config maintenance flag, as the application last stored it; Splash watches [getMaintenanceMode]. */
    var maintenanceMode: MaintenanceMode?
        @JvmName("maintenanceModeValue") get() = maintenance.value
        set(value) = maintenance.postValue(value)

    /**
     * Values arrive through postValue, so observers see them on the main thread. Quick successive
     * sets may deliver only the last one.
     */
    fun getMaintenanceMode(): LiveData<MaintenanceMode> = maintenance

    /** The stored value of [key] when it has the type of [default], else [default]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> read(key: String, default: T): T {
        // Reading through all, rather than a typed getter, means a value of another type yields
        // default instead of throwing ClassCastException.
        val value = prefs.all[key]
        // A null default always gives null, because no type can be checked. javaObjectType makes
        // an Int default match a stored Integer. Example: read("n", 0) with a String stored
        // returns 0.
        return if (value != null && default != null && default!!::class.javaObjectType.isInstance(value)) value as T else default
    }

    /**
     * Types that SharedPreferences cannot hold, Double included, are stored as Gson JSON strings.
     * read returns those only when default is a String.
     */
    fun <T> write(key: String, value: T) {
        prefs.edit().apply {
            when (value) {
                // A null value removes the key, so a later read returns its default.
                null -> remove(key)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, Utils.gson.toJson(value))
            }
        }.apply()
    }

    /**
     * Returns null when the key is absent. A stored non-String makes getString throw
     * ClassCastException.
     */
    fun <T> readObject(key: String, clazz: Class<T>): T? =
        prefs.getString(key, null)?.let { Utils.gson.fromJson(it, clazz) }

    /**
     * Uses the same simple-name key as writeObject(value), so two classes with one simple name
     * share a slot.
     */
    fun <T> readObject(clazz: Class<T>): T? = readObject(clazz.simpleName, clazz)

    fun writeObject(key: String, value: Any?) {
        // A null value is stored as the JSON text null, which readObject turns back into null.
        prefs.edit().putString(key, Utils.gson.toJson(value)).apply()
    }

    fun writeObject(value: Any) = writeObject(value.javaClass.simpleName, value)

    fun clearObject(key: String) {
        prefs.edit().remove(key).apply()
    }

    /** A text of the app's language from the static keys the backend sent, or "" when it sent none. */
    fun getStaticKey(key: String): String =
        readObject("STATIC_KEYS", HashMap<String, String>().javaClass)?.get(key).orEmpty()

    /**
     * Stored as the Int 1 or 0, not a Boolean, so read it with an Int default.
     */
    fun setUserPremium(isPremium: Boolean) = write("isPremium", if (isPremium) 1 else 0)

    /** Forgets everything stored, then runs [done]. */
    fun clearEverything(done: () -> Unit) {
        // commit, unlike apply, writes synchronously, so done runs only after the file is empty.
        // The in-memory maintenance value is not cleared.
        prefs.edit().clear().commit()
        done()
    }
}
