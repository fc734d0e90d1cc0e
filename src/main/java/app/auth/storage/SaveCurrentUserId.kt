/*
 * Writes the user id under the current-user key, turning it into a string through i0_2.c first.
 */
package app.auth.storage

import identifiers.Identifier
import app.preferences.PreferencesEditor
import app.model.user.User
import com.airbnb.epoxy.i0_2
import java.util.UUID

class SaveCurrentUserId(
    val uuid: Identifier<User, UUID>,
) : Function1<PreferencesEditor, Unit> {

    override fun invoke(edit: PreferencesEditor) {
        edit.putString(KEY_CURRENT_USER_ID, i0_2.c(uuid))
    }
}
