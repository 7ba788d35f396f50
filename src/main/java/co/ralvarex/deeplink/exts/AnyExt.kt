/*
 * Converts any value to JSON, replacing null with the string "{}", and runs blocks that return
 * null when they throw.
 */
package co.ralvarex.deeplink.exts

import co.ralvarex.deeplink.tools.JsonGenerator

fun Any?.toJson(): String = JsonGenerator.convertJson(
    obj = this ?: "{}",
)

inline fun <T, R> T.catching(showLog: Boolean = true, block: T.() -> R): R? = try {
    block.invoke(this)
} catch (e: Throwable) {
    if (showLog) {
        e.printStackTrace()
    }
    null
}
