/*
 * Wraps a SharedPreferences editor so that string values can be staged on it.
 */
package app.preferences

import android.content.SharedPreferences

class PreferencesEditor(val editor: SharedPreferences.Editor) {
    fun putString(key: String?, value: String?) {
        editor.putString(key, value)
    }
}
