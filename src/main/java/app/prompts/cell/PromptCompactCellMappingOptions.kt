/*
 * Options for mapping prompts to compact cells, each defaulting to null, Unspecified or false.
 */
package app.prompts.cell

data class PromptCompactCellMappingOptions(
    val prefixLabel: String? = null,
    val metadataType: PromptDueDateType = PromptDueDateType.Unspecified,
    val canBeReordered: Boolean = false,
    val isDragHandleVisible: Boolean = false
)
