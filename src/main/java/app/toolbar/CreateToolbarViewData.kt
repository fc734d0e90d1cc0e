/*
 * State for the create toolbar: only whether creating is currently enabled.
 */
package app.toolbar

data class CreateToolbarViewData(
    val isCreateEnabled: Boolean
)
