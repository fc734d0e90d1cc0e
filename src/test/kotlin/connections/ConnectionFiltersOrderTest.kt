/*
 * Checks that FallbackComparator around NumericPrefixComparator orders filter cells by their
 * count, highest first, and by name when counts tie, with a cell that has no count put after the
 * counted ones.
 */
package connections

import app.filters.FilterViewData
import app.sorting.FallbackComparator
import app.sorting.NumericPrefixComparator
import com.brivotor.app.connections.ui.ConnectionFilter
import org.junit.Assert.assertEquals
import org.junit.Test

class ConnectionFiltersOrderTest {

    @Test
    fun `filter cells sort by count, largest first, then by name`() {
        val cells = listOf(
            FilterViewData(ConnectionFilter.ForTeam(true), "team", "2"),
            FilterViewData(ConnectionFilter.ForTeam(true), "Suppliers", null),
            FilterViewData(ConnectionFilter.ForTeam(true), "Clients", "5"),
            FilterViewData(ConnectionFilter.ForTeam(true), "agents", "2"),
        )
        // Worked: the cell with 5 comes first, the two cells with 2 follow with "agents" before
        // "team", and the cell whose count is null comes last.
        val sorted = cells.sortedWith(FallbackComparator(NumericPrefixComparator()))
        assertEquals(listOf("Clients", "agents", "team", "Suppliers"), sorted.map { it.name })
    }
}
