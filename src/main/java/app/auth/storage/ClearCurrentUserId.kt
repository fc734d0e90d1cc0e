/*
 * Edit function that removes only the stored current user id and leaves the tokens alone.
 */
package app.auth.storage

import app.preferences.PreferencesEditor

object ClearCurrentUserId : Function1<PreferencesEditor, Unit> {

    override fun invoke(edit: PreferencesEditor) {
        edit.editor
            .remove(KEY_CURRENT_USER_ID)
    }
}
