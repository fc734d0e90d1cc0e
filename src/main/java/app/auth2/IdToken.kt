/*
 * Holds the raw ID token string that EndSessionUrlBuilder sends as id_token_hint.
 */
package app.auth2

data class IdToken(
    val rawToken: String,
)
