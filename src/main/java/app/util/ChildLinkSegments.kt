package app.util

import app.deeplink.ChildLinkUrl
import identifiers.Identifier
import java.util.UUID

/**
 * The id in the link's path segment at [index], or null when there is none or it is not a UUID.
 */
fun <T> ChildLinkUrl.parseUuidSegment(index: Int): Identifier<T, UUID>? =
    segments.getOrNull(index)?.let { Identifier.fromString(it) }
