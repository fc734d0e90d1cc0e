package template.selection

import app.system.sanitizeKey
import app.templates.model.TemplateSummary

/**
 * Orders templates by sanitized name, so names equal after sanitizeKey compare as equal.
 */
object TemplateCellComparator : Comparator<TemplateSummary> {
    override fun compare(a: TemplateSummary, b: TemplateSummary): Int {
        return compareValues(
            a.name.sanitizeKey(),
            b.name.sanitizeKey(),
        )
    }
}
