/*
 * Toolbar state for the connection documents screen: a title and whether creating is allowed.
 */
package app.connectiondetail.documents

data class ToolbarViewData(
    val title: String?,
    val isCreateActionEnabled: Boolean,
) {
}
