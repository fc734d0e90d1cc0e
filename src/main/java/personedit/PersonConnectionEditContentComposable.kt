/*
 * Stores the arguments of one PersonFormBody call so it can be replayed later as a function of
 * composer and flags. Invoking it passes the stored values through, but it ORs 1 into the stored
 * changed flags and ignores the flags it receives.
 */
package personedit

import com.brivotor.app.connectiondetail.ui.edit.person.ConnectionEditViewData
import com.brivotor.app.connectiondetail.ui.edit.person.PersonFormBody

class PersonConnectionEditContentComposable(
  val uiState: ConnectionEditViewData,
  val onFirstNameChange: (String) -> Unit,
  val onLastNameChange: (String) -> Unit,
  val onEmailChange: (String) -> Unit,
  val onSubmitValueChange: (String) -> Unit,
  val modifier: v0.h_2,
  val changed: Int,
  val default: Int
) : (k0.h_2, Int) -> Unit {
  /**
   * For example, a stored changed of 4 becomes 5, and a stored changed of 5 stays 5.
   */
  override operator fun invoke(
    composer: k0.h_2,
    changedFlags: Int
  ) {
    // Re-runs the form content with the force-recompose bit set
    return PersonFormBody(
      viewData = uiState,
      onFirstNameChange = onFirstNameChange,
      onLastNameChange = onLastNameChange,
      onEmailChange = onEmailChange,
      onSubmitValueChange = onSubmitValueChange,
      modifier = modifier,
      composer,
      changed or 1,
      default
    )
  }
}
