/*
 * Singleton exposing one shared Logger built with the "wo.settings" argument.
 */
package app.settings

import app.logging3.Logger

object SettingsHolder {
    val settings = Logger("wo.settings")
}
