/*
 * Tag admin screen content. hasTags counts only team tags and the create button, not private tags.
 */
package app.tags.admin

data class TagAdminViewData(
  val teamTags: List<TagAdminCellViewData>,
  val isCreateTeamTagVisible: Boolean,
  val privateTags: List<TagAdminCellViewData>
) {
  val hasTags = isCreateTeamTagVisible || teamTags.isNotEmpty()
}
