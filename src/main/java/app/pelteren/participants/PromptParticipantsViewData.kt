/*
 * Holds a tab label, which may be null, and the ordered participant sections.
 */
package app.pelteren.participants

data class PromptParticipantsViewData(
    val tabText: String?,
    val sections: List<PromptParticipantsSectionViewData>
)
