/*
 * Bundles all view state into one immutable value: nested title, comment, participant and
 * attachment data, plus relation cells and flags.
 */
package viewdata

data class ObroTiaViewData(
    val typeSelectionText: String?,
    val title: TitleInputViewData,
    val seedCommentText: String?,
    val participants: ParticipantsViewData,
    val comment: CommentInputViewData,
    val documents: AttachmentsViewData,
    val relationCells: List<RelationCellViewData>,
    val teamVisibility: TeamVisibility,
    val showLoadingOverlay: Boolean,
)
