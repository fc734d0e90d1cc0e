/*
 * Per-request timeout overrides carried as a request tag; a null entry leaves that timeout
 * unchanged.
 */
package app.network.auth

import java.util.concurrent.TimeUnit

data class RequestTimeouts(
    val connection: Pair<Int, TimeUnit>? = null,
    val read: Pair<Int, TimeUnit>? = null,
    val write: Pair<Int, TimeUnit>? = null,
)
