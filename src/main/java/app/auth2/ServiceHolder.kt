/*
 * Wraps a Clock instance in a holder exposed as service.
 */
package app.auth2

import app.time.Clock

class ServiceHolder(
    val service: Clock,
)
