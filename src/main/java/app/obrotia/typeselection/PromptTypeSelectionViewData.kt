/*
 * Holds which prompt type is selected and the text describing the types.
 */
package app.obrotia.typeselection

data class PromptTypeSelectionViewData(
    val isTaskSelected: Boolean,
    val isNoteSelected: Boolean,
    val typesText: String,
)
