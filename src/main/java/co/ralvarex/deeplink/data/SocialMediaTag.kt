/*
 * Holds a link's social preview title, description and image, which Gson writes under st, sd and
 * si; description and image default to empty strings.
 */
package co.ralvarex.deeplink.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SocialMediaTag (
    @field:SerializedName("st")
    val title: String,
    @field:SerializedName("sd")
    val description: String = "",
    @field:SerializedName("si")
    val image: String = "",
)  {
    constructor(
        title: String,
        description: String
    ) : this(
        title, description, ""
    )

    constructor(
        title: String
    ) : this(
        title, "", ""
    )

}
