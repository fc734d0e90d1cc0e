/*
 * Applied to a PreferencesEditor, it puts the given flag under the "teamViewEnabled" key.
 */
package com.brivotor.app.connectiondetail.ui.detail

import app.preferences.PreferencesEditor

class TeamViewEnabledEditor(
    private val enabled: Boolean
) : (PreferencesEditor) -> Unit {
    override fun invoke(store: PreferencesEditor) {
        store.editor.putBoolean("teamViewEnabled", enabled)
    }
}
