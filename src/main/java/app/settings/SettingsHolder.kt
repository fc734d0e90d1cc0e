package app.settings

import logging.Logger

/**
 * Holds a single shared logger tagged with the settings channel name.
 */
object SettingsHolder {
    val settings = Logger("wo.settings")
}
