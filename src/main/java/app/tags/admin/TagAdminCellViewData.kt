/*
 * Display data for one tag cell: identifier, type, label and whether it can be tapped.
 */
package app.tags.admin

import identifiers.Identifier
import app.tags.flow.Tag
import app.tags.flow.TagType
import java.util.UUID

data class TagAdminCellViewData(
  val id: Identifier<Tag, UUID>,
  val type: TagType,
  val label: String,
  val isSelectable: Boolean
)
