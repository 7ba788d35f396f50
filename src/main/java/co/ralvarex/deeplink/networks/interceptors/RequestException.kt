/*
 * An IOException that carries an HTTP status and a message code. The one-argument constructor
 * leaves them at 0 and empty.
 */
package co.ralvarex.deeplink.networks.interceptors

import java.io.IOException

internal class RequestException(message: String) : IOException(message) {
    var status: Int = 0
        private set

    var messageCode: String = ""
        private set

    constructor(message: String, status: Int, messageCode: String) : this(message) {
        this.status = status
        this.messageCode = messageCode
    }
}
