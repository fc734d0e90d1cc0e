/*
 * Single-method interface; fetch returns no result and is not a suspend function.
 */
package app.settings2

/**
 * Brings the remote configuration up to date.
 */
interface ConfigTransport {
    fun fetch()
}
