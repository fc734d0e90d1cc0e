/*
 * Wraps the system clock, default zone and default locale behind one object. Every call reads them
 * afresh, and the date functions go through zone(), so they all agree on the zone.
 */
package app.time

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * The device's clock: the current instant and the device's time zone.
 */
class Clock {
    fun now(): Instant = Instant.now()

    fun zone(): ZoneId = ZoneId.systemDefault()

    fun zoneId(): ZoneId = zone()

    fun dateNow(): LocalDate = LocalDate.now(zone())

    fun dateTimeNow(): LocalDateTime = LocalDateTime.now(zone())

    fun locale(): java.util.Locale = java.util.Locale.getDefault()
}
