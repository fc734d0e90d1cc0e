/*
 * Toolbar state: the title plus the submit action's visibility and enabled flag.
 */
package app.formfields

data class DocumentSigningToolbarViewData(
    val title: String,
    val isSubmitActionVisible: Boolean,
    val isSubmitActionEnabled: Boolean,
)
