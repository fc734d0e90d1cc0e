/*
 * Carries the toolbar subtitle text, which may be null.
 */
package app.connections.selection

data class ConnectionSelectionToolbarViewData(
    val subtitleText: String?,
)
