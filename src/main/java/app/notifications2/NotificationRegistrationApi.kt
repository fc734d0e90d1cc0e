/*
 * Declares the Retrofit calls that register an Android push token and later update that
 * registration. Both use the same path and differ only in POST versus PUT, and neither returns a
 * body.
 */
package app.notifications2

import com.brivotor.app.notifications.model.remote.RegisterTokenRemoteDto
import com.brivotor.app.notifications.model.remote.UpdateTokenRegistrationRemoteDto
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface NotificationRegistrationApi {

    @POST("v1/notification/registration/android")
    suspend fun registerToken(@Body registerToken: RegisterTokenRemoteDto)

    @PUT("v1/notification/registration/android")
    suspend fun updateTokenRegistration(@Body updateTokenRegistration: UpdateTokenRegistrationRemoteDto)
}
