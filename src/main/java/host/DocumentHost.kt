package host

/** What the signing screens read the current date from: the device's clock. */
typealias DocumentHost = app.time.Clock
