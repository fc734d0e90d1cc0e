/*
 * Immutable state for the team invite screen: the invite button, the inputs, the email error text
 * and the loading overlay.
 */
package app.team.invite

data class TeamInviteViewData(
  val isInviteEnabled: Boolean,
  val isInputEnabled: Boolean,
  val emailInputError: String?,
  val showLoadingOverlay: Boolean,
)
