package time

import org.threeten.bp.Instant

/**
 * A point in time as the backend sends it (ISO instant text, read by InstantTypeAdapter).
 */
typealias DateTime = Instant
