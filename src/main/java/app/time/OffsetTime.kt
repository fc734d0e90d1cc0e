/*
 * Other names for ThreeTenBP's OffsetDateTime and ZoneOffset.
 */
package app.time

/** A point in time with the UTC offset it was given in (ThreeTenBP). */
typealias DateTimeWithOffset = org.threeten.bp.OffsetDateTime

typealias UtcOffset = org.threeten.bp.ZoneOffset
