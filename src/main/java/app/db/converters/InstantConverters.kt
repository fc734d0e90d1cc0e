/*
 * Converts Instant values to and from strings. Writing uses Instant.toString. Reading tries ISO
 * instants first, then falls back to date-times without an offset, which are taken as UTC.
 */
@file:JvmName("InstantConverters")

package app.db.converters

import app.logging3.log
import app.data.DataStoreConstants
import app.logging3.LogLevel
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

internal fun formatInstant(instant: Instant?): String? = instant?.toString()

/**
 * Null gives null. Text lacking an offset or Z fails ISO_INSTANT and is logged at debug level,
 * then read as a local date-time at UTC. If that parse also fails, its DateTimeParseException
 * propagates.
 */
internal fun parseInstant(value: String?): Instant? =
    value?.let {
        try {
            DateTimeFormatter.ISO_INSTANT.parse(value, Instant.FROM)
        } catch (e: DateTimeParseException) {
            val logger = DataStoreConstants.logger
            if (logger.isLoggable(LogLevel.DEBUG)) {
                logger.log(LogLevel.DEBUG, e, "Failed to parse Instant using ISO_INSTANT format, trying ISO_LOCAL_DATE_TIME")
            }
            DateTimeFormatter.ISO_LOCAL_DATE_TIME.parse(value, LocalDateTime.FROM).toInstant(ZoneOffset.UTC)
        }
    }
