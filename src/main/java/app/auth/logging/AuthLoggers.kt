/*
 * One shared logger, under a fixed tag, for authentication code.
 */
package app.auth.logging

import app.logging3.Logger

/**
 * Logging of sign-in, tokens and sign-out.
 */
object AuthLoggers {
    val logger = Logger("wo.auth")
}
