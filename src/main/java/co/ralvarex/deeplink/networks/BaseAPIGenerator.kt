package co.ralvarex.deeplink.networks

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds Retrofit services for one base URL from the Gson, OkHttp and interceptor hooks that
 * subclasses override. The JVM system property deeplink.apiUrl, when set, replaces the URL.
 */
open class BaseAPIGenerator(context: Context, url: String) {
    /**
     * Read once per instance, so deeplink.apiUrl must be set before a generator is built; setting
     * it later changes nothing for that instance.
     */
    private val baseUrl = System.getProperty("deeplink.apiUrl") ?: url

    /**
     * Lazy so that a subclass's configGson override runs after that subclass is fully constructed,
     * not from this constructor.
     */
    val gson: Gson by lazy { configGson().create() }

    open fun configGson(): GsonBuilder = GsonBuilder()

    open fun addOkHttpBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()

    open fun getInterceptor(): List<Interceptor> = emptyList()

    fun <T> createService(service: Class<T>): T {
        // Each call builds a new client; interceptors are added in list order.
        val client = addOkHttpBuilder().apply { getInterceptor().forEach { addInterceptor(it) } }.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(service)
    }
}
