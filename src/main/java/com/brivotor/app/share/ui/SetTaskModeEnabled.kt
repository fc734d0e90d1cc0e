/*
 * Writes the task mode choice to preferences under a fixed key. It is a callback that receives the
 * editor.
 */
package com.brivotor.app.share.ui

import app.preferences.PreferencesEditor

class SetTaskModeEnabled(
    private val enabled: Boolean
) : (PreferencesEditor) -> Unit {
    override fun invoke(editor: PreferencesEditor) {
        editor.editor.apply {
            putBoolean("shareIncomingTaskModeEnabled", enabled)
        }
    }
}
