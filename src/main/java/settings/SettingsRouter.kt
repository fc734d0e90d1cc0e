package settings

/**
 * Routes out of the settings screens; the feedback screen is given one but sends nothing through it.
 */
class SettingsRouter
