/*
 * Builds the deep link network stack on top of the base generator. Gson is lenient, pretty-prints,
 * and skips transient, static and volatile fields. The OkHttp client does not retry failed
 * connections. ExceptionInterceptor is added after the base interceptors.
 */
package co.ralvarex.deeplink.networks

import android.content.Context

import co.ralvarex.deeplink.networks.interceptors.ExceptionInterceptor

import com.google.gson.GsonBuilder
import com.google.gson.Strictness

import java.lang.reflect.Modifier

import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class APIGenerator(context: Context, url: String) : BaseAPIGenerator(context, url) {

    override fun configGson(): GsonBuilder =
        super.configGson().setStrictness(Strictness.LENIENT).setPrettyPrinting()
            .excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC, Modifier.VOLATILE)

    override fun addOkHttpBuilder(): OkHttpClient.Builder =
        super.addOkHttpBuilder()
            .retryOnConnectionFailure(false)
            .connectionSpecs(
                listOf(
                    ConnectionSpec.COMPATIBLE_TLS,
                    ConnectionSpec.CLEARTEXT,
                )
            )

    override fun getInterceptor(): List<Interceptor> = super.getInterceptor().toMutableList().apply {
        add(ExceptionInterceptor(gson))
    }


}
