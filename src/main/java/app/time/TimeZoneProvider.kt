/*
 * Reads the zone from the Clock on every call; nothing is cached.
 */
package app.time

import org.threeten.bp.ZoneId

/**
 * The time zone that dates and times are shown in: the device's.
 */
class TimeZoneProvider(private val clock: Clock) {
    fun currentZone(): ZoneId = clock.zone()
}
