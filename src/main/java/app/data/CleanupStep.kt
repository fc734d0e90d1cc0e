/*
 * A single suspendable cleanup action; each implementation decides what it clears.
 */
package app.data

interface CleanupStep {
    suspend fun clean()
}
