/*
 * Reads "page_url" into link and keeps "metadata" as an untyped, nullable Gson JsonElement tree.
 */
package co.ralvarex.deeplink.networks.responses

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

@Keep
data class ExtraMetaDataResponse(
  @SerializedName("page_url") val link: String,
  @SerializedName("metadata") val metaData: JsonElement?
)
