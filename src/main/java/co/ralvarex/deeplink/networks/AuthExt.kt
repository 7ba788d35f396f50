/*
 * Prefixes a token with Bearer, so abc becomes "Bearer abc".
 */
package co.ralvarex.deeplink.networks

fun String.auth() = "Bearer $this"
