/*
 * Declares the Retrofit endpoints for reading and editing profiles, uploading an avatar and
 * updating organization details. Each is a suspend function, so it must be called from a
 * coroutine. Most responses come wrapped in ResultRemoteDto with a nullable payload, while the
 * avatar upload declares no return type.
 */
package app.profile.remote

import com.brivotor.app.network.ResultRemoteDto
import com.brivotor.app.profile.model.remote.EditProfileRemoteDto
import com.brivotor.app.profile.model.remote.EditProfileRequestRemoteDto
import com.brivotor.app.profile.model.remote.OrganizationDetailsRemoteDto
import com.brivotor.app.profile.model.remote.ProfileRemoteDto
import com.brivotor.app.profile.model.remote.UpdateOrganizationDetailsRemoteDto
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface ProfileApi {
    @GET("v1/user/profile")
    suspend fun getUserProfile(): ResultRemoteDto<ProfileRemoteDto?>

    /**
     * connectionId fills the {connectionId} path segment, so it selects whose contact profile is
     * read.
     */
    @GET("v1/contacts/person/{connectionId}/profile")
    suspend fun getContactProfile(@Path("connectionId") connectionId: String): ResultRemoteDto<ProfileRemoteDto?>

    /**
     * The id goes into the path, and the edit request is sent as the body.
     */
    @PUT("v1/user/{userId}/profile")
    suspend fun editUserProfile(
        @Path("userId") id: String,
        @Body request: EditProfileRequestRemoteDto,
    ): ResultRemoteDto<EditProfileRemoteDto?>

    @Multipart
    @POST("v2/user/profile/avatar")
    suspend fun uploadAvatar(
        @Part("name") name: RequestBody,       // filename
        @Part("type") type: RequestBody,       // mime type
        @Part("size") size: RequestBody,       // file size
        @Part file: MultipartBody.Part         // actual file
    )

    /**
     * Unlike editUserProfile, this PUT takes no id in its path.
     */
    @PUT("v1/accounts/profile")
    suspend fun updateOrganizationDetails(@Body dto: UpdateOrganizationDetailsRemoteDto): ResultRemoteDto<OrganizationDetailsRemoteDto?>
}
