/*
 * Declares the Retrofit calls for localization and view configuration data. Each suspend method is
 * one HTTP request relative to the client's base URL. Three responses are wrapped in
 * ResultRemoteDto, the order update expects no body, and the roadmap token is read as a bare
 * String.
 */
package app.remote.api

import com.brivotor.app.network.ResultRemoteDto
import com.brivotor.app.staticdata.remote.LocalizationRemoteDto
import com.brivotor.app.staticdata.remote.ViewConfigurationRemoteDto
import com.brivotor.app.staticdata.remote.ViewOrderRemoteDto
import com.brivotor.app.staticdata.remote.ViewOrderUpdateRemoteDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface RemoteApiService {
    @GET("v1/localization")
    suspend fun getLocalization(
        @Header("Accept-Language") accepted: String,
    ): ResultRemoteDto<LocalizationRemoteDto>

    @GET("v1/views")
    suspend fun getViews(): ResultRemoteDto<List<ViewConfigurationRemoteDto>>

    /**
     * Retrofit URL-encodes viewId before placing it in the path.
     */
    @GET("v1/messages/filters/order/{viewId}")
    suspend fun getViewOrder(
        @Path("viewId") viewId: String,
    ): ResultRemoteDto<ViewOrderRemoteDto>

    @PUT("v1/messages/filters/order")
    suspend fun updateOrderFilters(
        @Body newOrderFilter: ViewOrderUpdateRemoteDto,
    )

    @GET("v1/roadmap/token")
    suspend fun getRoadmapToken(): String
}
