/*
 * Converts Instant values to and from JSON strings for Moshi. Reading tries the ISO instant form,
 * which needs a zone designator, and falls back to an ISO local date-time taken as UTC. Writing
 * emits the Instant's own ISO-8601 text.
 */
package app.dateadapter

import app.logging3.log
import app.logging.CoreLogs
import app.logging3.LogLevel
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class InstantTypeAdapter : JsonAdapter<Instant>() {

    override fun fromJson(reader: JsonReader): Instant? {
        val value = reader.nextString()

        return value?.let {
            try {
                DateTimeFormatter.ISO_INSTANT.parse(it, Instant.FROM)
            } catch (parseException: DateTimeParseException) {
                val logger = CoreLogs.coreLogger
                // The first parse failure is logged only when DEBUG is enabled; the fallback parse
                // runs either way.
                if (logger.isLoggable(LogLevel.DEBUG)) {
                    logger.log(
                        LogLevel.DEBUG,
                        parseException,
                        "Failed to parse Instant using ISO_INSTANT format, trying ISO_LOCAL_DATE_TIME",
                    )
                }
                // If this second parse also fails, its DateTimeParseException is not caught and
                // propagates out of fromJson.
                val localDateTime: LocalDateTime = DateTimeFormatter.ISO_LOCAL_DATE_TIME.parse(it, LocalDateTime.FROM)
                localDateTime.toInstant(ZoneOffset.UTC)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Instant?,
    ) {
        writer.value(value?.toString())
    }
}
