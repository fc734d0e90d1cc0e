package app.garrerel.api

import com.brivotor.app.network.ResultRemoteDto
import com.brivotor.app.garrerel.model.remote.SmartViewRemoteDto
import ut.f_2

interface GarreRelApi {
    /**
     * Fetches the smart view filters in one call, with no parameters.
     */
    @f_2("v1/messages/filters/garrerel")
    suspend fun fetchGarreRel(): ResultRemoteDto<List<SmartViewRemoteDto>>
}
