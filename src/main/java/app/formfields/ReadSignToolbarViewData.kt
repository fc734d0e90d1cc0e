package app.formfields

/** Toolbar actions shown for document signing. */
data class ReadSignToolbarViewData(
    val isSubmitActionVisible: Boolean,
    val isSubmitActionEnabled: Boolean,
) {
    companion object {
        /**
         * The toolbar by the names older pieces give its flags: a saveable form shows the submit
         * action, accept-all text enables it.
         */
        operator fun invoke(canSave: Boolean, useAcceptAllText: Boolean) =
            ReadSignToolbarViewData(isSubmitActionVisible = canSave, isSubmitActionEnabled = useAcceptAllText)
    }
}
