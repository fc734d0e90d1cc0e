/*
 * Declares the Retrofit calls to the identity server: trading an authorization code for tokens,
 * reading the signed-in user's info and refreshing tokens. Both token calls POST form fields to
 * connect/token and differ only in sending code and redirect_uri versus refresh_token. Each call
 * carries an AuthType as a request tag, which code around the HTTP client can read from the
 * request.
 */
package app.auth.api

import app.network.auth.AuthType
import com.brivotor.app.authentication.model.remote.TokenResponseRemoteDto
import com.brivotor.app.authentication.model.remote.UserIdentityRemoteDto
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Tag

interface AuthApi {
    companion object {
        /** Where the identity server sends the browser back to the app after sign-in and sign-out. */
        const val AUTH_CALLBACK_URI = "exampleapp://app.example/auth-callback"
    }

    /**
     * grantType comes from the caller, so this method does not fix the grant type itself.
     */
    @FormUrlEncoded
    @POST("connect/token")
    suspend fun requestToken(
        @Field("code") code: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
        @Field("redirect_uri") redirectUri: String,
        @Tag authType: AuthType
    ): TokenResponseRemoteDto

    @GET("connect/userinfo")
    suspend fun getUserInfo(@Tag authType: AuthType): UserIdentityRemoteDto

    @FormUrlEncoded
    @POST("connect/token")
    suspend fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("scope") scope: String,
        @Tag authType: AuthType
    ): TokenResponseRemoteDto
}
