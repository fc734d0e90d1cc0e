/*
 * Orders template summaries by comparing their names after both pass through KeySanitizer, so
 * sorting uses the sanitized form rather than the raw name.
 */
package template.selection

import app.system.KeySanitizer
import app.templates.model.TemplateSummary

object TemplateCellComparator : Comparator<TemplateSummary> {
    override fun compare(a: TemplateSummary, b: TemplateSummary): Int {
        return compareValues(
            KeySanitizer.sanitize(a.name),
            KeySanitizer.sanitize(b.name),
        )
    }
}
