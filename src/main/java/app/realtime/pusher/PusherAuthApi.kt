package app.realtime.pusher

import com.brivotor.app.realtime.pusher.PusherAuthorizationRemoteDto
import okhttp3.ResponseBody

interface PusherAuthApi {
    /**
     * Returns the raw response body so the caller can pass the authorization payload through
     * unparsed.
     */
    @retrofit2.http.POST("v1/pusher/authorize")
    fun authorize(@retrofit2.http.Body body: PusherAuthorizationRemoteDto): retrofit2.Call<ResponseBody>
}
