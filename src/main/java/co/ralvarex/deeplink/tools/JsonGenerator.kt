/*
 * Serializes objects with one shared Gson; the map forms parse that JSON text back into a map.
 */
package co.ralvarex.deeplink.tools

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Gson conversions that keep each field's @SerializedName.
 */
object JsonGenerator {
    private val gson = Gson()

    fun convertJson(obj: Any): String = gson.toJson(obj)

    fun serializeToMap(obj: Any): Map<String, Any> =
        gson.fromJson(gson.toJson(obj), object : TypeToken<Map<String, Any>>() {}.type)

    /**
     * Each value goes through toString, so a number that Gson parsed back shows as, for example,
     * 42.0.
     */
    fun serializeToMapString(obj: Any): Map<String, String> =
        serializeToMap(obj).mapValues { it.value.toString() }
}
