/*
 * Orders tags ascending by label after KeySanitizer.sanitize, comparing the sanitized values in
 * natural order.
 */
package app.tags.admin

import app.system.KeySanitizer
import app.tags.flow.Tag

class TagNameAscComparator : Comparator<Tag> {
  override fun compare(o1: Tag, o2: Tag): Int {
    return compareValues(
      KeySanitizer.sanitize(o1.label),
      KeySanitizer.sanitize(o2.label)
    )
  }
}
