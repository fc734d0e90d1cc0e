package app.pelteren.relations

/**
 * Relations in display order; isAddVisible mirrors whether the user can act.
 */
data class PromptRelationsViewData(
    val relations: List<PromptRelationViewData>,
    val isAddVisible: Boolean
)
