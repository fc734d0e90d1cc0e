/*
 * Forwards the finished text of the watched field, passed through i0_2.i, to the invite view
 * model's onFirstNameChanged input. The other two TextWatcher callbacks do nothing.
 */
package app.team.invite

import android.text.Editable
import android.text.TextWatcher
import com.airbnb.epoxy.i0_2
import com.brivotor.app.team.ui.invite.TeamInviteActivity

class InviteNameWatcher(private val activity: TeamInviteActivity) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
  }

  override fun afterTextChanged(s: Editable?) {
    activity.viewModel.inputs.onFirstNameChanged(i0_2.i(s))
  }
}
