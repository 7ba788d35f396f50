/*
 * Retrofit endpoints that create deep links and extract their metadata. Each call sends
 * caller-supplied headers and may return null.
 */
package co.ralvarex.deeplink.networks.client

import co.ralvarex.deeplink.data.GenerateLinkRequest
import co.ralvarex.deeplink.networks.responses.BaseResponse
import co.ralvarex.deeplink.networks.responses.DeepLinkResponse
import co.ralvarex.deeplink.networks.responses.ExtraMetaDataResponse

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

internal interface CentralizeClient {

    @POST("/api/v1/deeplink/generate")
    suspend fun generateDeepLink(
        @HeaderMap appConfig: Map<String, String>,
        @Body request: GenerateLinkRequest,
    ): BaseResponse<DeepLinkResponse>?


    @POST("v1/deeplink/extract")
    suspend fun extraParams(
        @HeaderMap appConfig: Map<String, String>,
        @Body metaData: Map<String, Boolean> = emptyMap(),
        @Query("shortUri") token: String,
    ): BaseResponse<ExtraMetaDataResponse>?

}
