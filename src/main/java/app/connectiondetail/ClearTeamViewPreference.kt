/*
 * Removes the teamViewEnabled key through the given preferences' editor.
 */
package app.connectiondetail

import app.preferences.PreferencesEditor

object ClearTeamViewPreference {
    operator fun invoke(preferences: PreferencesEditor) {
        val editor = preferences.editor
        editor.remove("teamViewEnabled")
    }
}
