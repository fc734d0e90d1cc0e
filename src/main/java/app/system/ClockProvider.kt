package app.system

/**
 * Provider of the current time.
 */
object ClockProvider {
    /**
     * Reference to [System.currentTimeMillis].
     */
    val currentTimeMillis: () -> Long = System::currentTimeMillis
}
