/*
 * Groups participant entries with a guiding statement that may be absent.
 */
package viewdata

data class ParticipantsViewData(
    val selection: List<ParticipantSelectionViewData>,
    val guidingStatement: GuidingStatementViewData?,
)
