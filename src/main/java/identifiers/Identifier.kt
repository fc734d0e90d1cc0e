/*
 * Wraps raw id values in a typed, serializable value and parses UUID ids from text.
 */
package identifiers

import java.io.Serializable
import java.util.UUID

/**
 * The id of one entity of type [T] (a prompt, a connection, a project...), holding its raw [value]:
 * a UUID for what the backend stores, a String for ids that come from elsewhere (form fields,
 * shared attachments). Two ids are equal when their values are; the type parameter only keeps ids
 * of different entities apart at compile time. Its text is the raw value, as the backend and
 * intents/parcels carry it.
 */
data class Identifier<T, V>(val value: V) : Serializable {

    /**
     * Gives the bare value, such as a UUID's canonical string, not the data class's default form.
     */
    override fun toString(): String = value.toString()

    companion object {
        /** The text of a UUID id, as it appears in deep links and push payloads. */
        val pattern = Regex("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}")

        // The whole string must match: hex in either case, hyphens at fixed places, no braces or
        // spaces; "123e4567-e89b-12d3-a456-426614174000" passes, the same with a trailing space
        // does not.
        fun isValid(raw: String): Boolean = pattern.matches(raw)

        /** The id whose text is [raw], or null when [raw] is not a UUID. */
        fun <T> fromString(raw: String): Identifier<T, UUID>? =
            if (isValid(raw)) Identifier(UUID.fromString(raw)) else null
    }
}
