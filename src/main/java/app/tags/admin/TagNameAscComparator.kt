package app.tags.admin

import app.system.sanitize
import app.tags.flow.Tag

class TagNameAscComparator : Comparator<Tag> {
  override fun compare(o1: Tag, o2: Tag): Int {
    // Equal sanitized labels compare as equal, and a stable sort keeps their input order.
    return compareValues(
      o1.label.sanitize(),
      o2.label.sanitize()
    )
  }
}
