/*
 * Checks Identifier's text form: fromString turns a UUID string into an id equal to one built from
 * the same UUID, toString gives the text back, and malformed input yields null.
 */
package shared

import identifiers.Identifier
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test

class IdentifierTest {
    /**
     * Used only as a type argument to tag ids; it is never instantiated.
     */
    private class Prompt

    @Test
    fun `ids parse from their text and compare by value`() {
        val raw = "3f2c6a1e-8b7d-4c59-9e0a-1d2b3c4d5e6f"
        val parsed = Identifier.fromString<Prompt>(raw)!!
        assertEquals(Identifier<Prompt, UUID>(UUID.fromString(raw)), parsed)
        assertEquals(raw, parsed.toString())
        assertNotEquals(Identifier<Prompt, UUID>(UUID.randomUUID()), parsed)
        // Deep-link segments that are not UUIDs are neither ids nor parsed.
        assertFalse(Identifier.isValid("tags"))
        // A truncated UUID is rejected with null rather than an exception.
        assertNull(Identifier.fromString<Prompt>("3f2c6a1e-8b7d-4c59-9e0a"))
    }
}
