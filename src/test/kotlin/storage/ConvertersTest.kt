/*
 * Checks that an instant written by formatInstant parses back unchanged, that parseInstant reads a
 * time with no offset as the same instant in UTC, and that it turns null into null.
 */
package storage

import app.db.converters.formatInstant
import app.db.converters.parseInstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant

@RunWith(RobolectricTestRunner::class)
class ConvertersTest {

    @Test
    fun `stored times read back as instants, text without an offset as UTC`() {
        val instant = Instant.parse("2024-03-01T10:15:30Z")
        assertEquals(instant, parseInstant(formatInstant(instant)))
        assertEquals(instant, parseInstant("2024-03-01T10:15:30"))
        assertNull(parseInstant(null))
    }
}
