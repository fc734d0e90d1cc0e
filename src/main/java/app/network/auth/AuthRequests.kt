/*
 * Returns a copy of a request with a bearer Authorization header built from an access token.
 */
package app.network.auth

import app.auth2.AccessToken
import okhttp3.Request

fun Request.withAuthorization(token: AccessToken): Request {
    return newBuilder()
        .header("Authorization", "Bearer ${token.token}")
        .build()
}
