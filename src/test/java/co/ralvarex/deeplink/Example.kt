/*
 * Chains two requests the way a host app would: it generates a link, then, inside that call's
 * success callback, fetches the link's metadata. One failure listener serves both calls. The test
 * body polls until either metadata or a failure has arrived.
 */
package co.ralvarex.deeplink

import android.os.Looper
import co.ralvarex.deeplink.data.AppConfiguration
import co.ralvarex.deeplink.data.Environment
import co.ralvarex.deeplink.data.GenerateLinkData
import co.ralvarex.deeplink.data.SocialMediaTag
import co.ralvarex.deeplink.tasks.interfaces.OnFailureListener
import co.ralvarex.deeplink.tasks.interfaces.OnSuccessListener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * README's example. Robolectric does the host app's part (a Context and the main looper); run it with
 * `mvn -B -ntp test -Dtest=Example -Ddeeplink.apiUrl=...`, as README says.
 */
@RunWith(RobolectricTestRunner::class)
class Example {

    @Test
    fun run() {
        // Written by the listeners and read by the polling loop below.
        var failure: Exception? = null
        var metadata: String? = null
        val onFailure = object : OnFailureListener {
            override fun onFailure(exception: Exception) {
                failure = exception
            }
        }

        CentralizeDeepLink.initialize(
            AppConfiguration("demo-project", "demo-key", "demo-secret"), Environment.Dev, RuntimeEnvironment.getApplication()
        )
        val data = GenerateLinkData(mapOf("productId" to "42"), "https://shop.example/p/42", SocialMediaTag("Blue shoes"))
        CentralizeDeepLink.getInstance().generateDeepLink(data)
            .addOnSuccessListener(object : OnSuccessListener<String> {
                override fun onSuccess(result: String) {
                    println("Generated link: $result")
                    // Issued from the callback because it needs the generated link.
                    CentralizeDeepLink.getInstance().extraShortLink(result)
                        .addOnSuccessListener(object : OnSuccessListener<String> {
                            override fun onSuccess(result: String) {
                                metadata = result
                                println("Metadata: $result")
                            }
                        })
                        .addOnFailureListener(onFailure)
                }
            })
            .addOnFailureListener(onFailure)

        // Up to 1000 rounds of 10 ms, about 10 seconds to cover both round trips. Idling the main
        // looper lets the callbacks run.
        repeat(1000) {
            if (metadata == null && failure == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        // A reported failure is rethrown so it fails the test. No answer at all fails the check
        // below.
        failure?.let { throw it }
        checkNotNull(metadata) { "no answer from the deep-link server" }
    }
}
