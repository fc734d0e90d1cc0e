/*
 * Declares a Retrofit GET that loads a list of smart-view filters for messages, wrapped in a
 * result DTO.
 */
package app.garrerel.api

import com.brivotor.app.network.ResultRemoteDto
import com.brivotor.app.garrerel.model.remote.SmartViewRemoteDto
import retrofit2.http.GET

interface GarreRelApi {
    @GET("v1/messages/filters/garrerel")
    suspend fun fetchGarreRel(): ResultRemoteDto<List<SmartViewRemoteDto>>
}
