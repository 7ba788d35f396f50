/*
 * Holds four strings that Gson serializes under the JSON key named in each SerializedName
 * annotation.
 */
package co.ralvarex.deeplink.networks.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GenerateLinkRequest @JvmOverloads constructor(
  @SerializedName("projectId")
  val projectId: String,
  @SerializedName("apiKey")
  val apiKey: String,
  @SerializedName("secret")
  val secret: String,
  @SerializedName("lang")
  val lang: String
)
