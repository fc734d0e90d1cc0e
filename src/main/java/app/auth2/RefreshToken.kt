/*
 * Holds a raw refresh token string as a type distinct from IdToken.
 */
package app.auth2

data class RefreshToken(
    val rawToken: String,
)
