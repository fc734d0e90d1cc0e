package app.formfields

/** Toolbar actions shown for document signing. */
data class ReadSignToolbarViewData(
    val isSubmitActionVisible: Boolean,
    val isSubmitActionEnabled: Boolean,
)
