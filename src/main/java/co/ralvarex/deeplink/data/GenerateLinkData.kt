/*
 * Describes a link to generate: its metadata, target page, a force-create flag and an optional
 * social preview tag, which GenerateLinkRequest.from merges into the request body.
 */
package co.ralvarex.deeplink.data

import androidx.annotation.Keep

@Keep
data class GenerateLinkData(
    val type: String = "short",
    val metadata: Map<String, Any>,
    val pageUrl: String,
    val isForceCreate: Boolean = false,
    val socialMediaTag: SocialMediaTag? = null,
) {
    constructor(
        metaData: Map<String, Any>, pageUrl: String
    ) : this("short", metaData, pageUrl)


    constructor(
        metaData: Map<String, Any>, pageUrl: String, socialMediaTag: SocialMediaTag
    ) : this("short", metaData, pageUrl, socialMediaTag = socialMediaTag)

    /**
     * Takes the tag before the flag, then passes them positionally in the primary's flag-then-tag
     * order; type is always "short".
     */
    constructor(
        metaData: Map<String, Any>, pageUrl: String, socialMediaTag: SocialMediaTag, isForceCreate: Boolean
    ) : this("short", metaData, pageUrl, isForceCreate, socialMediaTag)
}
