package app.time

/**
 * The point in time that local rows store (as ISO text) and the models carry.
 */
typealias DateTime = org.threeten.bp.Instant
