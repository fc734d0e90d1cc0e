package app.settings

/** The app's strings and resources, under the name the project documents list reads them by. */
typealias SettingsStore = app.resources2.ResourceProvider
