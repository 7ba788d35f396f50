/*
 * Builds one API client from the environment's URL and offers two calls that run a request on an
 * IO coroutine, then hand the result or exception to a Task on the main thread. The companion
 * object keeps one instance for the whole process. initialize must run before getInstance. Later
 * initialize calls return the first instance and ignore their arguments.
 */
package co.ralvarex.deeplink

import android.content.Context

import androidx.annotation.Keep

import co.ralvarex.deeplink.data.AppConfiguration
import co.ralvarex.deeplink.data.Environment
import co.ralvarex.deeplink.data.GenerateLinkData
import co.ralvarex.deeplink.data.GenerateLinkRequest
import co.ralvarex.deeplink.networks.APIGenerator
import co.ralvarex.deeplink.networks.client.CentralizeClient
import co.ralvarex.deeplink.tasks.TaskImpl
import co.ralvarex.deeplink.tasks.interfaces.Task
import co.ralvarex.deeplink.tools.JsonGenerator

import com.google.gson.JsonNull

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CentralizeDeepLink(
    context: Context,
    private val config: AppConfiguration,
    environment: Environment
) {
    private var client: CentralizeClient

    init {
        val api = APIGenerator(context, environment.apiUrl)
        // The client is created once here and reused by both request methods.
        client = api.createService(CentralizeClient::class.java)
    }

    fun extraShortLink(
        shortToken: String,
        metaData: Map<String, Boolean>? = null,
    ): Task<String> {
        val task = TaskImpl<String>()

        // Each call launches on a new scope that is never cancelled. The task is returned at once
        // and filled in later.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The configuration is serialized into a string map and sent with every request.
                val appConfig = JsonGenerator.serializeToMapString(config)
                val json = client.extraParams(appConfig, metaData ?: emptyMap(), shortToken)

                withContext(Dispatchers.Main) {
                    // Yields an empty string when the response, its data, or metaData is null or a
                    // JSON null. Otherwise it yields metaData's toString text.
                    val metaDataStr =
                        if (json?.data != null && json.data?.metaData !is JsonNull) json.data?.metaData?.toString()
                            ?: "" else ""
                    task.result = metaDataStr
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                withContext(Dispatchers.Main) {
                    task.exception = ex
                }
            }
        }
        return task
    }

    fun generateDeepLink(request: GenerateLinkData): Task<String> {
        val task = TaskImpl<String>()

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val json = client.generateDeepLink(
                    appConfig = JsonGenerator.serializeToMapString(config),
                    request = GenerateLinkRequest.from(request)
                )

                withContext(Dispatchers.Main) {
                    // The result can be null when the response or its data carries no link.
                    task.result = json?.data?.link
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                withContext(Dispatchers.Main) {
                    task.exception = ex
                }
            }
        }
        return task
    }

    @Keep
    companion object {
        @Volatile
        private var sInstance: CentralizeDeepLink? = null

        @JvmStatic
        fun initialize(
            config: AppConfiguration,
            env: Environment,
            context: Context
        ): CentralizeDeepLink {
            // Fast path that skips the lock. @Volatile makes an instance published by another
            // thread visible here.
            sInstance?.let {
                return it
            }

            synchronized(CentralizeDeepLink::class) {
                // Checked again under the lock, so two callers racing past the fast path create
                // only one instance.
                sInstance?.let {
                    return it
                }
                sInstance = CentralizeDeepLink(context, config, env)
                return sInstance!!
            }
        }

        fun getInstance(): CentralizeDeepLink {
            // Throws on every call until initialize has completed once.
            return sInstance ?: throw RuntimeException("CentralizeDeepLink.initialize haven't called yet")
        }

    }

}
