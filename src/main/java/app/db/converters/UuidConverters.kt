/*
 * Converts UUIDs to and from strings, passing null through unchanged.
 */
@file:JvmName("UuidConverters")

package app.db.converters

import java.util.UUID

internal fun parseUuid(value: String?): UUID? = value?.let {  UUID.fromString(value) }

internal fun formatUuid(value: UUID?): String? = value?.toString()
