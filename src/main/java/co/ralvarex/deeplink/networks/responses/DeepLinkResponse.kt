/*
 * Gson target for a reply whose single "link" field holds a string.
 */
package co.ralvarex.deeplink.networks.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeepLinkResponse @JvmOverloads constructor(
  @SerializedName("link") val link: String,
)
