/*
 * Retrofit interface with one suspend GET on v1/messages/filters that returns filter statistics
 * wrapped in ResultRemoteDto.
 */
package prompts.api

import com.brivotor.app.network.ResultRemoteDto
import com.brivotor.app.prompts.model.remote.dto.FilterStatisticRemoteDto
import retrofit2.http.GET

interface PromptFilterStatisticsApi {

    @GET("v1/messages/filters")
    suspend fun fetchFilterStatistics(): ResultRemoteDto<List<FilterStatisticRemoteDto>>
}
