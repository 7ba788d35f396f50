/*
 * Runs the library end to end against a local stub server. One Python process serves every test,
 * and its port is published through the deeplink.apiUrl system property, which BaseAPIGenerator
 * reads instead of the given URL. Each test starts an asynchronous job and blocks in await until
 * the Task completes or the wait runs out. It then asserts on the captured result or exception.
 * The cases cover link generation, metadata lookup with and without a key filter, and errors
 * reaching the failure listener.
 */
package co.ralvarex.deeplink

import android.os.Looper
import co.ralvarex.deeplink.data.AppConfiguration
import co.ralvarex.deeplink.data.Environment
import co.ralvarex.deeplink.data.GenerateLinkData
import co.ralvarex.deeplink.data.SocialMediaTag
import co.ralvarex.deeplink.networks.interceptors.RequestException
import co.ralvarex.deeplink.networks.interceptors.UnauthorizedException
import co.ralvarex.deeplink.tasks.interfaces.OnFailureListener
import co.ralvarex.deeplink.tasks.interfaces.OnSuccessListener
import co.ralvarex.deeplink.tasks.interfaces.Task
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Every job against stubs/deeplink_server.py, started once for all of them. */
@RunWith(RobolectricTestRunner::class)
class CentralizeDeepLinkTest {

    companion object {
        private lateinit var server: Process

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ProcessBuilder("python3", "stubs/deeplink_server.py", "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start()
            // Blocks until the server prints its first stdout line, which is taken as the port.
            // The property must be set before any service is built, because the base URL is read
            // at construction.
            val port = server.inputStream.bufferedReader().readLine()
            System.setProperty("deeplink.apiUrl", "http://127.0.0.1:$port/api/")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.destroy()
        }
    }

    private class Outcome<T>(var result: T? = null, var failure: Exception? = null)

    /**
     * Registers both listeners, then pumps the Robolectric main looper so posted callbacks can
     * run. If the Task never completes, both fields stay null.
     */
    private fun <T> await(task: Task<T>): Outcome<T> {
        val outcome = Outcome<T>()
        task.addOnSuccessListener(object : OnSuccessListener<T> {
            override fun onSuccess(result: T) {
                outcome.result = result
            }
        }).addOnFailureListener(object : OnFailureListener {
            override fun onFailure(exception: Exception) {
                outcome.failure = exception
            }
        })
        /**
         * At most 500 rounds of 10 ms, about 5 seconds; once the task is complete, the remaining
         * rounds do nothing.
         */
        repeat(500) {
            if (!task.isComplete) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        return outcome
    }

    private fun deepLink(): CentralizeDeepLink = CentralizeDeepLink.initialize(
        AppConfiguration("demo-project", "demo-key", "demo-secret"), Environment.Dev, RuntimeEnvironment.getApplication()
    )

    private fun generate(): String? = await(
        deepLink().generateDeepLink(
            GenerateLinkData(mapOf("productId" to "42", "color" to "blue"), "https://shop.example/p/42", SocialMediaTag("Blue shoes"))
        )
    ).result

    @Test
    fun generateDeepLinkDeliversALink() {
        // Initializes first so that getInstance has an instance to return.
        deepLink()
        val generated = await(
            CentralizeDeepLink.getInstance().generateDeepLink(GenerateLinkData(mapOf("productId" to "7"), "https://shop.example/p/7"))
        )

        assertNull(generated.failure)
        assertTrue(generated.result!!.startsWith("http://127.0.0.1:"))
    }

    @Test
    fun extraShortLinkDeliversTheMetadata() {
        val link = generate()!!

        val all = JsonParser.parseString(await(deepLink().extraShortLink(link)).result).asJsonObject
        assertEquals("Blue shoes", all["st"].asString)
        assertEquals("blue", all["color"].asString)

        // Keys mapped to true select what comes back: only productId, without the merged tag
        // fields.
        assertEquals("{\"productId\":\"42\"}", await(deepLink().extraShortLink(link, mapOf("productId" to true))).result)
    }

    @Test
    fun failuresReachTheFailureListener() {
        val unknown = await(deepLink().extraShortLink("no-such-token")).failure
        // An unknown token comes back as a RequestException carrying the HTTP status.
        assertEquals(404, (unknown as RequestException).status)

        val unauthorized = CentralizeDeepLink(
            RuntimeEnvironment.getApplication(), AppConfiguration("demo-project", "", "demo-secret"), Environment.Dev
        )
        assertTrue(await(unauthorized.generateDeepLink(GenerateLinkData(mapOf(), "https://shop.example/"))).failure is UnauthorizedException)
    }
}
