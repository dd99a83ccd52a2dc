package kairos.core

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** Reads the location services' answers: an object reached by a list of keys, a value by a dotted path. */
object JsonUtil {
    /** The text as a JSON object, or null when it is not one. */
    fun getJsonObjectFromString(json: String): JsonObject? =
        try {
            // Any parse failure, or valid JSON that is not an object (an array, a number), gives
            // null.
            JsonParser.parseString(json).asJsonObject
        } catch (e: Exception) {
            null
        }

    /** The object reached from [jsonObject] through [keys] in turn; [jsonObject] itself for no keys, or an empty object when a key is missing. */
    fun findJsonObject(keys: List<String>, jsonObject: JsonObject): JsonObject {
        var current = jsonObject
        for (key in keys) {
            // Only a missing key gives the empty object; a key holding anything but an object,
            // JSON null included, makes the cast in getAsJsonObject throw.
            current = current.getAsJsonObject(key) ?: return JsonObject()
        }
        return current
    }

    /** The value at the dotted [path] in [jsonObject] as text, or "" when it is missing or not a plain value. */
    fun getValueFromJsonWith(jsonObject: JsonObject, path: String): String {
        // Example: "a.b.c" walks a, then b, and reads c; a path without dots reads a top-level
        // key.
        val keys = path.split('.')
        val parent = findJsonObject(keys.dropLast(1), jsonObject)
        val value = parent.get(keys.last())
        // Numbers and booleans come back as text, e.g. true as "true".
        return if (value != null && value.isJsonPrimitive) value.asString else ""
    }
}
