/*
 * One titled group of participant cells, with an optional add control.
 */
package app.pelteren.participants

data class PromptParticipantsSectionViewData(
    val headerTitle: String,
    val cells: List<PromptParticipantsCellViewData>,
    val isAddVisible: Boolean
)
