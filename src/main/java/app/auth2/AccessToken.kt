/*
 * Holds an access token string, its type and the instant it expires, and compares or hashes tokens
 * by all three fields together.
 */
package app.auth2

import org.threeten.bp.Instant

/**
 * Access token data class.
 */
public data class AccessToken(val token: String, val tokenType: String,
                              val expirationTime: Instant) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessToken) return false

        if (token != other.token) return false
        if (tokenType != other.tokenType) return false
        if (expirationTime != other.expirationTime) return false

        return true
    }

    /**
     * Uses the multiply-by-31 scheme over the same three fields that equals checks, so equal
     * tokens always hash alike.
     */
    override fun hashCode(): Int {
        var result = token.hashCode()
        result = 31 * result + tokenType.hashCode()
        result = 31 * result + expirationTime.hashCode()
        return result
    }
}
