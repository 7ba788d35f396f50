/*
 * Turns every response whose HTTP status is not 200 into a thrown IOException subtype, which
 * OkHttp passes back to the caller. The body is parsed as a BaseResponse, and its code is replaced
 * by the HTTP status. Failures are logged before they are thrown, and successful responses are
 * returned with a fresh copy of the body.
 */
package co.ralvarex.deeplink.networks.interceptors

import android.util.Log

import co.ralvarex.deeplink.exts.catching
import co.ralvarex.deeplink.exts.toJson
import co.ralvarex.deeplink.networks.responses.BaseResponse

import com.google.gson.Gson

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal class ExceptionInterceptor(private val gson: Gson) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originResponse = chain.proceed(chain.request())

        // string() consumes the body, so the response is rebuilt from data on return.
        val data = originResponse.body?.string() ?: ""
        // If Gson throws or returns null, as it does for an empty body, the HTTP status and reason
        // phrase are used instead.
        val json = data.catching(showLog = false) {
            gson.fromJson(data, BaseResponse::class.java)
                ?.apply { code = originResponse.code }
        }
            ?: BaseResponse<Any>(
                code = originResponse.code,
                message = originResponse.message
            )
        if (json.code != 200) {
            Log.d(
                "Error", " Response: ${
                    ErrorLog(
                        url = originResponse.request.url.toString(),
                        message = data
                    ).toJson()
                }"
            )
        }
        json.handleExceptionInternal()?.let { throw it }
        return originResponse.newBuilder()
            .body(data.toResponseBody(originResponse.body?.contentType()))
            .build()
    }

    data class ErrorLog(
        val url: String = "",
        val message: String = "",
    )

    private fun BaseResponse<*>.handleExceptionInternal(): Throwable? {
        /**
         * A 401 gives UnauthorizedException, while a 404, or even a 201, gives RequestException
         * with that status.
         */
        return when (code) {
            200 -> null
            401 -> {
                UnauthorizedException(message ?: "")
            }
            else -> {
                RequestException(message ?: "", code, "")
            }
        }
    }
}
