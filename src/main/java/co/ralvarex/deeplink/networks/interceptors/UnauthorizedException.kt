/*
 * An IOException that is thrown when the API answers with HTTP 401.
 */
package co.ralvarex.deeplink.networks.interceptors

import java.io.IOException

internal class UnauthorizedException(message: String) : IOException(message)
