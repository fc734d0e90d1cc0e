package app.work.storage

/**
 * Maps a work spec to a human-readable label.
 */
object WorkTypeLabelMapper : (f5.t_2) -> String {
    /**
     * Returns `Periodic` for a periodic spec; otherwise, `OneTime`.
     */
    override fun invoke(spec: f5.t_2): String {
        // Any spec for which d() is false is labelled OneTime.
        return if (spec.d()) "Periodic" else "OneTime"
    }
}
