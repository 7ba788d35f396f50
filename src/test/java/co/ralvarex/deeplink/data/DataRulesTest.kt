/*
 * Checks the plain data rules: how a request is built from link data, and how an environment code
 * is resolved.
 */
package co.ralvarex.deeplink.data

import org.junit.Assert.assertEquals
import org.junit.Test

class DataRulesTest {

    @Test
    fun fromMergesTheSocialTagIntoACopyOfTheMetadata() {
        val metadata = mapOf("productId" to "42", "st" to "caller title")
        val data = GenerateLinkData("long", metadata, "https://shop.example/p/42", true, SocialMediaTag("Tag title", "About"))

        val request = GenerateLinkRequest.from(data)

        // The tag's title replaces the caller's st value.
        assertEquals(mapOf("productId" to "42", "st" to "Tag title", "sd" to "About", "si" to ""), request.metadata)
        // The caller's map is left untouched, so from works on a copy.
        assertEquals(mapOf("productId" to "42", "st" to "caller title"), metadata)
        assertEquals("long", request.type)
        assertEquals("https://shop.example/p/42", request.pageUrl)
        assertEquals(true, request.isForceCreate)
    }

    @Test
    fun findFallsBackToDevForAnUnknownCode() {
        assertEquals(Environment.Prd, Environment.find("prd"))
        // staging is not a known code, so the result falls back to Dev.
        assertEquals(Environment.Dev, Environment.find("staging"))
    }
}
