package app.realtime.pusher

import com.brivotor.app.realtime.pusher.PusherAuthorizationRemoteDto
import okhttp3.ResponseBody

interface PusherAuthApi {
    /**
     * Returns the raw response body so the caller can pass the authorization payload through
     * unparsed.
     */
    @ut.o_2("v1/pusher/authorize")
    fun authorize(@ut.a_2 body: PusherAuthorizationRemoteDto): st.b_2<ResponseBody>
}
