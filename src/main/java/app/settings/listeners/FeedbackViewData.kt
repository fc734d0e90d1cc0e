/*
 * Holds the state the feedback screen renders: replacement text, enabled flags and visibility
 * flags.
 */
package app.settings.listeners

data class FeedbackViewData(
    val inputReplacementText: String?,
    val isInputEnabled: Boolean,
    val showComposingView: Boolean,
    val showSendMenuItem: Boolean,
    val isSendMenuItemEnabled: Boolean,
    val showSendInProgress: Boolean,
    val showSuccessView: Boolean
)
