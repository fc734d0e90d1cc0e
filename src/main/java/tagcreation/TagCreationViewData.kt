package tagcreation

/**
 * Immutable screen state; two instances with equal fields are equal.
 */
data class TagCreationViewData(
    val labelInputCounter: Long,
    val labelInputError: String?,
    val guidingStatement: String?,
    val isDeleteVisible: Boolean,
    val showProgressOverlay: Boolean
)
