/*
 * Wraps one private SharedPreferences file as a process-wide store for Int, Long, String, Boolean
 * and Float values. The companion's init must run once with a Context before getInstance is used.
 * The set operator writes through an editor that is applied asynchronously, and the two get forms
 * read by the requested type or by the type of a supplied default.
 */
package hera.data.local

import android.content.Context
import android.content.SharedPreferences

class PersistentStorage private constructor(context: Context) {

    val sharedPreferences: SharedPreferences = context.getSharedPreferences("hera", Context.MODE_PRIVATE)

    /**
     * A value of any other type matches no branch, so nothing is stored for the key, although
     * apply still runs.
     */
    operator fun <T> set(key: String, value: T) {
        val editor = sharedPreferences.edit()

        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
        }

        editor.apply()
    }

    /**
     * Picks the getter from the reified type argument, so a missing key yields that type's
     * built-in default; any other type throws.
     */
    inline fun <reified T> get(key: String): T {
        return when (T::class) {
            Int::class -> sharedPreferences.getInt(key, 0)
            Long::class -> sharedPreferences.getLong(key, 0)
            String::class -> sharedPreferences.getString(key, "")
            Boolean::class -> sharedPreferences.getBoolean(key, false)
            Float::class -> sharedPreferences.getFloat(key, 0.toFloat())
            else -> throw Exception("Not implemented")
        } as T
    }

    /**
     * Reads a value of the default's type; a missing key yields the default.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String, default: T): T {
        return when (default) {
            is Int -> sharedPreferences.getInt(key, default)
            is Long -> sharedPreferences.getLong(key, default)
            is String -> sharedPreferences.getString(key, default)
            is Boolean -> sharedPreferences.getBoolean(key, default)
            is Float -> sharedPreferences.getFloat(key, default)
            else -> throw Exception("Not implemented")
        } as T
    }

    companion object {

        /**
         * Reading before init throws UninitializedPropertyAccessException, and a later init
         * replaces the instance.
         */
        private lateinit var instance: PersistentStorage

        fun init(context: Context) {
            instance = PersistentStorage(context)
        }

        fun getInstance(): PersistentStorage {
            return instance
        }
    }
}
