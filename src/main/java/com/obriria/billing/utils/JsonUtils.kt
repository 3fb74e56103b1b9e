/*
 * Parses JSON text leniently with Gson into a JsonObject or a JsonArray, returning a fallback
 * instead of throwing on bad input.
 */
package com.obriria.billing.utils

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.stream.JsonReader
import java.io.StringReader

object JsonUtils {

    fun parseToJsonObject(stringConfig: String): JsonObject {
        val reader = JsonReader(StringReader(stringConfig))
        // Lenient mode accepts relaxed syntax such as unquoted names or single quotes.
        reader.isLenient = true
        val gson = Gson()
        val jsonObject: JsonObject
        try {
            jsonObject = gson.fromJson<JsonObject>(reader, JsonObject::class.java)
        } catch (ex: Exception) {
            // Failure yields an empty object, which callers can't tell apart from a parsed {}.
            return JsonObject()
        }

        return jsonObject
    }

    fun parseToJsonArray(stringConfig: String): JsonArray? {
        val reader = JsonReader(StringReader(stringConfig))
        reader.isLenient = true
        val gson = Gson()
        val jsonObject: JsonArray
        try {
            jsonObject = gson.fromJson<JsonArray>(reader, JsonArray::class.java)
        } catch (ex: Exception) {
            // Unlike parseToJsonObject, failure here yields null.
            return null
        }

        return jsonObject
    }
}
