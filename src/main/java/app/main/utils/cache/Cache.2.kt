package app.main.utils.cache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.teldetro.ares.helper.CacheManager
import com.teldetro.ares.helper.getPrefs

var LANDING_REQUEST_CODE: Int = 31212

internal fun <T> CacheManager.putObject(key : String, value : T)
{
    // A null value is dropped, so an earlier entry under the key stays as it was.
    if(value == null) return

    writeObject(key, value)
}


/**
 * Each supported type reads with its own default: "" for String, -1 for Long and Int, false for
 * Boolean; any other type throws.
 */
private inline fun <reified T : Any> CacheManager.get(key : String): T =
    when (T::class) {
        String::class -> read(key, "") as T
        Long::class -> read(key, -1L) as T
        Int::class -> read(key, -1 ) as T
        Boolean::class -> read(key, false ) as T
        else -> throw RuntimeException("unexpected type for cache")
    }


private fun <T> CacheManager.get(key : String, defaultValue: T) = read(key, defaultValue)

@Suppress("UNUSED")
private fun <T> CacheManager.get(key : String, clazz : Class<T>) = readObject(key, clazz)

internal fun <T> CacheManager.set(key : String, value: T) = write(key, value)

@Suppress("UNCHECKED_CAST", "SENSELESS_COMPARISON")
internal fun <T> CacheManager.readObject(gson: Gson, preferenceName: String, key : String, tToken : TypeToken<T>) : T
{
    // A missing key reads as "", which Gson turns into null rather than throwing.
    val response = context.getPrefs(preferenceName).getString(key, "")
    return gson.fromJson(response, tToken.type)
}
