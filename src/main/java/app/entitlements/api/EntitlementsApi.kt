package app.entitlements.api

import com.brivotor.app.entitlements.model.remote.EntitlementsRemoteDto
import com.brivotor.app.network.ResultRemoteDto
import ut.f_2

/**
 * Remote API for the benefits endpoint.
 */
interface EntitlementsApi {

    /**
     * Fetches the feature benefits.
     */
    @f_2("v1/benefits")
    suspend fun getBenefits(): ResultRemoteDto<EntitlementsRemoteDto>
}
