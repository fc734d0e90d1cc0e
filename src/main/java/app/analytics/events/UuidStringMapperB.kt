/*
 * Turns an identifier into an id string by casting its value to UUID, and any other value type
 * throws.
 */
package app.analytics.events

import app.dto.toIdString
import identifiers.Identifier
import java.util.UUID

object UuidStringMapperB : (Identifier<*, *>) -> String {

    override fun invoke(identifier: Identifier<*, *>): String {
        return (identifier.value as UUID).toIdString()
    }
}
