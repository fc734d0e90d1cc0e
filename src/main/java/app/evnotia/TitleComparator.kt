/*
 * Orders cell view data alphabetically by title label, ascending, comparing the sanitized labels
 * rather than the raw text.
 */
package app.evnotia

import app.system.KeySanitizer

internal class TitleComparator : Comparator<GarreRelCellViewData> {
    override fun compare(o1: GarreRelCellViewData, o2: GarreRelCellViewData): Int {
        return compareValues(
            KeySanitizer.sanitize(o1.titleLabel),
            KeySanitizer.sanitize(o2.titleLabel)
        )
    }
}
