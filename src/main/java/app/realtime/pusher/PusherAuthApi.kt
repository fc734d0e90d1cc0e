/*
 * Declares a Retrofit POST of an authorization DTO to v1/pusher/authorize, returning the raw,
 * unparsed response body.
 */
package app.realtime.pusher

import com.brivotor.app.realtime.pusher.PusherAuthorizationRemoteDto
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PusherAuthApi {
    @POST("v1/pusher/authorize")
    fun authorize(@Body body: PusherAuthorizationRemoteDto): Call<ResponseBody>
}
