package datetime

/** The app's date and time formats, by the package the signing state imports them from. */
typealias DateTimeFormatters = app.time.DateTimeFormatters
