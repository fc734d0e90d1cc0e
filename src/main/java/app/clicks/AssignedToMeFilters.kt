package app.clicks

import app.resources2.ResourceProvider
import app.services.PdfSaveService
import app.time.Instant

class AssignedToMeFilters(
    val sectionFormatter: PdfSaveService,
    val dateFormatter: ResourceProvider
) {
    /**
     * items starts empty for each config and is never shared between instances.
     */
    class FilterConfig(
        val type: Int,
        val range: DateRange
    ) {
        val items = ArrayList<Any>()
    }

    data class DateRange(
        val start: Instant,
        val end: Instant
    )
}
