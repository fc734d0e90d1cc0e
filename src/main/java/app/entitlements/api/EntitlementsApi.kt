package app.entitlements.api

import com.brivotor.app.entitlements.model.remote.EntitlementsRemoteDto
import com.brivotor.app.network.ResultRemoteDto
import retrofit2.http.GET

/**
 * Remote API for the benefits endpoint.
 */
interface EntitlementsApi {

    /**
     * Fetches the feature benefits.
     */
    @GET("v1/benefits")
    suspend fun getBenefits(): ResultRemoteDto<EntitlementsRemoteDto>
}
