/*
 * Groups team and private tag cells. The team section shows when it has tags or can create one.
 */
package tagselection

/**
 * Tag selection view data.
 */
data class TagSelectionViewData(
    val teamTags            : List<TagSelectionCellViewData>,
    val isCreateTeamTagVisible: Boolean,
    val privateTags         : List<TagSelectionCellViewData>
) {
    val isSectionVisible = isCreateTeamTagVisible || teamTags.isNotEmpty()
}
