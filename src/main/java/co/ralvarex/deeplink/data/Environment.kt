/*
 * Ties each environment code to the base API URL used for its requests, and resolves a code string
 * back to an entry.
 */
package co.ralvarex.deeplink.data

import androidx.annotation.Keep

@Keep
enum class Environment(
    internal val value: String,
    internal val apiUrl: String
) {
    Prg("prg","https://dev-cms.deeplink.example/api/"),
    Uat("uat", "https://dev-cms.deeplink.example/api/"),

    Dev("dev", "https://dev-cms.deeplink.example/api/"),

    Prd("prd", "https://cms.deeplink.example/api/"),

    ;

    /**
     * Matching is exact and case-sensitive, so "PRD" or " prd" also falls back to Dev.
     */
    companion object {
        // Unknown values fall back to the development environment
        fun find(value: String) = values().firstOrNull { it.value == value } ?: Dev
    }
}
