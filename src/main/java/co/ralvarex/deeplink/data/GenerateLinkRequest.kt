/*
 * Builds the link-generation request body from GenerateLinkData by folding the optional social tag
 * into metadata; Gson writes the page and force-create fields as page_url and is_force_create.
 */
package co.ralvarex.deeplink.data

import androidx.annotation.Keep
import co.ralvarex.deeplink.tools.JsonGenerator
import com.google.gson.annotations.SerializedName

@Keep
data class GenerateLinkRequest(
    val type: String = "short",
    val metadata: Map<String, Any>,
    @field:SerializedName("page_url")
    val pageUrl: String,
    @field:SerializedName("is_force_create")
    val isForceCreate: Boolean = false,
) {
    companion object {
        fun from(generateLinkData: GenerateLinkData): GenerateLinkRequest {
            val socialMapData = generateLinkData.socialMediaTag?.let { JsonGenerator.serializeToMap(it) }
            // toMutableMap builds a new map, so the caller's metadata stays unchanged; putAll lets
            // tag entries replace metadata entries with the same key.
            val metaData = generateLinkData.metadata.toMutableMap().apply {
                socialMapData?.let {
                    putAll(it)
                }
            }
            return GenerateLinkRequest(
                generateLinkData.type,
                metaData,
                generateLinkData.pageUrl,
                generateLinkData.isForceCreate
            )
        }
    }
}
