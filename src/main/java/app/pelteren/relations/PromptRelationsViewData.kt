package app.pelteren.relations

/**
 * Relations in display order; isAddVisible mirrors whether the user can act.
 */
internal data class PromptRelationsViewData(
    val relations: List<PromptRelationItem>,
    val isAddVisible: Boolean
)
