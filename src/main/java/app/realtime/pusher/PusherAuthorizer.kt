/*
 * Answers Pusher's channel authorization requests by sending the channel name and socket id to the
 * backend API and returning the response body text as the auth string.
 */
package app.realtime.pusher

import app.realtime.RealtimeLog
import app.util.logConnectivityError
import com.brivotor.app.realtime.pusher.PusherAuthorizationRemoteDto
import com.pusher.client.AuthorizationFailureException
import com.pusher.client.Authorizer

class PusherAuthorizer(
    private val api: PusherAuthApi,
) : Authorizer {

    override fun authorize(channelName: String?, socketId: String?): String {
        // Null inputs are sent as empty strings rather than rejected.
        val body = PusherAuthorizationRemoteDto(channelName ?: "", socketId ?: "")
        return try {
            api.authorize(body).execute().body()?.string()
                ?: throw AuthorizationFailureException("No response received from v1/pusher/authorize")
        } catch (throwable: Throwable) {
            RealtimeLog.logger.logConnectivityError(throwable) { "Failed to authorize Pusher" }
            throw AuthorizationFailureException(throwable as? Exception)
        }
    }
}
