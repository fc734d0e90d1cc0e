package datetime

/** The app's date and time formats (app.time) under the name the document cells import. */
typealias DateTimeFormatters = app.time.DateTimeFormatters
