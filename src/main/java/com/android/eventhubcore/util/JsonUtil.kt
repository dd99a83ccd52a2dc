package com.android.eventhubcore.util

import com.google.gson.JsonElement
import com.google.gson.JsonObject

object JsonUtil {
    /**
     * Returns a copy of the json with every member whose key is in the list removed,
     * recursing into nested json objects. Non-object elements are returned as they are.
     *
     * @param removeKeys keys of the members to remove
     * @param input the json to remove the members from
     */
    fun removeObjects(removeKeys: List<String>, input: JsonElement): JsonElement {
        // A new object is built, so the input tree is never modified by the removal.
        return when {
            input.isJsonObject -> {
                val jsonObjFinal = input.asJsonObject
                val newJsonObject = JsonObject()

                jsonObjFinal.entrySet().forEach {
                    val key = it.key
                    val value = it.value

                    // Matching keys are dropped at every depth, including whole nested objects
                    // under them.
                    if (removeKeys.contains(key)) {
                        return@forEach
                    }

                    if (value != null && value.isJsonObject) {
                        val newObject = value.asJsonObject
                        // Never true here, because matching keys were already skipped above.
                        if (removeKeys.contains(key)) {
                            newObject.remove(key)
                        }

                        newJsonObject.add(key, removeObjects(removeKeys, newObject))
                        return@forEach
                    }

                    // Arrays and primitives are passed through as they are, so objects inside
                    // arrays keep their keys.
                    newJsonObject.add(key, removeObjects(removeKeys, value))
                }

                newJsonObject
            }
            else -> input
        }
    }
}
