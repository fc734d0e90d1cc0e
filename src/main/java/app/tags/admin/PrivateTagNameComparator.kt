package app.tags.admin

import app.system.sanitize
import app.tags.flow.Tag

class PrivateTagNameComparator : Comparator<Tag> {
  override fun compare(o1: Tag, o2: Tag): Int {
    // Same ordering as the team comparator; equal sanitized labels keep input order.
    return compareValues(
      o1.label.sanitize(),
      o2.label.sanitize()
    )
  }
}
