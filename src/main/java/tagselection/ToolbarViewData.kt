package tagselection

/**
 * Toolbar view data.
 */
data class ToolbarViewData(
    val subtitleText    : String?,
    val isSubmitEnabled : Boolean
)
