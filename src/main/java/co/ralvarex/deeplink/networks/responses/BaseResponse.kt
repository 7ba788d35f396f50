/*
 * Generic Gson envelope holding a status code, a message and an optional payload of type T.
 */
package co.ralvarex.deeplink.networks.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseResponse<T>(
  @SerializedName("code") var code: Int = 200,
  @SerializedName("message") val message: String?,
  @SerializedName("data") val data: T? = null
) {
  fun success(): Boolean {
    // Any one of three checks is enough, so code 500 with message "Ok" still passes.
    return (this.code == 200 || this.code == 0 || this.message?.lowercase() == "ok")
  }
}
