/*
 * Holds a clock and a string resolver, with nested types that pair a filter type code with a date
 * range; each config starts with an empty, mutable prompt list.
 */
package app.clicks

import app.resources2.ResourceProvider
import app.activity.Prompt
import app.time.Clock as PdfSaveService
import org.threeten.bp.LocalDate

class AssignedToMeFilters(
    val dateProvider: PdfSaveService,
    val stringResolver: ResourceProvider
) {
    class FilterConfig(
        val type: Int,
        val range: DateRange
    ) {
        val prompts = ArrayList<Prompt>()
    }

    data class DateRange(
        val start: LocalDate,
        val end: LocalDate
    )
}
