/*
 * Status-only reply envelope with a code and a message but no payload.
 */
package co.ralvarex.deeplink.networks.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseResultResponse(
  @SerializedName("code") var code: Int = 200,
  @SerializedName("message") val message: String?
) {
  fun success(): Boolean {
    // Same rule as BaseResponse.success: code 200 or 0, or message "ok" in any case.
    return (this.code == 200 || this.code == 0 || this.message?.lowercase() == "ok")
  }
}
