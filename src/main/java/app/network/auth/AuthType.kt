/*
 * Request tag that decides whether the auth interceptor and authenticator attach a token.
 */
package app.network.auth

enum class AuthType {
    ACCESS_TOKEN,
    NONE,
}
