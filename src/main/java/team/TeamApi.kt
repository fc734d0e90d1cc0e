/*
 * Declares team endpoints as Retrofit suspend calls. Each returns its payload wrapped in
 * ResultRemoteDto, and its path resolves against the Retrofit base URL.
 */
package team

import com.brivotor.app.network.ResultRemoteDto
import com.brivotor.app.team.model.remote.InviteTeamMemberRemoteDto
import com.brivotor.app.team.model.remote.TeamRemoteDto
import com.brivotor.app.team.model.remote.UpdateTeamSettingsRemoteDto
import com.brivotor.app.team.model.remote.UpdateTeamSettingsRequestRemoteDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface TeamApi {

    /**
     * Sends the settings request as the JSON body of a PUT.
     */
    @PUT("v1/team/settings")
    suspend fun updateTeamSettings(
        @Body request: UpdateTeamSettingsRequestRemoteDto
    ): ResultRemoteDto<UpdateTeamSettingsRemoteDto>

    /**
     * Posts an invite and gets the resulting team back.
     */
    @POST("v1/user/team/invite")
    suspend fun inviteTeamMember(
        @Body request: InviteTeamMemberRemoteDto
    ): ResultRemoteDto<TeamRemoteDto>

    /**
     * Fetches the current user's team with no request body.
     */
    @GET("v1/user/team")
    suspend fun fetchTeam(): ResultRemoteDto<TeamRemoteDto>
}
