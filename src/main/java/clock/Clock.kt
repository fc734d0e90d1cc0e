package clock

/** The app's clock, as the prompt detail's view model imports it. */
typealias Clock = app.time.Clock
