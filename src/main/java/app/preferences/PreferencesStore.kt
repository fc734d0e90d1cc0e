/*
 * Opens one editor, runs the caller's block against its wrapper, then applies all staged changes
 * together.
 */
package app.preferences

import android.content.SharedPreferences

class PreferencesStore(val preferences: SharedPreferences) {
    fun edit(action: PreferencesEditor.() -> Unit) {
        val editor = preferences.edit()
        PreferencesEditor(editor).action()
        // apply() commits the changes in memory at once and writes them to disk in the background,
        // so the block's writes land only after it returns.
        editor.apply()
    }
}
