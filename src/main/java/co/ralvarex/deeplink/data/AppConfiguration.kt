/*
 * Holds a project's id, API key and secret together.
 */
package co.ralvarex.deeplink.data

import androidx.annotation.Keep

@Keep
data class AppConfiguration(
    val projectId: String,
    val apiKey: String,
    val secret: String,
)
