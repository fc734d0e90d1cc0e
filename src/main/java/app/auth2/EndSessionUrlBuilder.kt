/*
 * Builds the identity server's end-session URL from the stored ID token, the URL-encoded
 * post-logout redirect URI and the configured identity root URL.
 */
package app.auth2

import app.auth.api.AuthApi
import app.auth.storage.AuthTokenStore
import app.network2.NetworkRootUrls
import java.net.URLEncoder
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class EndSessionUrlBuilder(
        @JvmField
        val config: NetworkRootUrls,
        @JvmField
        val clientHolder: ClientHolder,
        private val authenticationDao: AuthTokenStore,
) {
    fun buildEndSessionUrl(): HttpUrl? {
        // Without a stored ID token no hint can be sent, so no URL is built and null is returned.
        val idToken =
                authenticationDao.idToken?.rawToken ?: return null
        val postLogoutRedirectUri =
                URLEncoder.encode(
                    AuthApi.AUTH_CALLBACK_URI,
                    Charsets.UTF_8.name(),
                )
        // The root URL is joined directly to the path, so it must end with a slash.
        val endSessionUrl =
                "${config.identityRootUrl}connect/endsession?id_token_hint=${idToken}&post_logout_redirect_uri=${postLogoutRedirectUri}"
        // OkHttp's toHttpUrl throws IllegalArgumentException if the assembled string is not a
        // well-formed URL.
        return endSessionUrl.toHttpUrl()
    }
}
