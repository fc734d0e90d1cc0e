package app.dateadapter

import app.logging3.log
import core.CoreLog
import app.logging3.LogLevel
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import qp.o_2
import qp.r
import qp.z_2

class InstantTypeAdapter : o_2<Instant>() {

    override fun b(reader: r): Instant? {
        val value = reader.I()

        return value?.let {
            try {
                // Accepts a UTC instant string such as "2020-01-02T03:04:05Z"; any other text
                // falls through to the local date-time parse below.
                DateTimeFormatter.ISO_INSTANT.parse(it, Instant.FROM)
            } catch (parseException: DateTimeParseException) {
                val logger = CoreLog.log
                if (logger.isLoggable(LogLevel.DEBUG)) {
                    logger.log(
                        LogLevel.DEBUG,
                        parseException,
                        "Failed to parse Instant using ISO_INSTANT format, trying ISO_LOCAL_DATE_TIME",
                    )
                }
                // Values without an offset, such as "2020-01-02T03:04:05", are read as UTC. If
                // this parse also fails, its exception propagates to the caller.
                val localDateTime: LocalDateTime = DateTimeFormatter.ISO_LOCAL_DATE_TIME.parse(it, LocalDateTime.FROM)
                localDateTime.toInstant(ZoneOffset.UTC)
            }
        }
    }

    override fun f(
        writer: z_2,
        value: Instant?,
    ) {
        // A null value is written as null, so reading it back yields null rather than an error.
        writer.M(value?.toString())
    }
}
