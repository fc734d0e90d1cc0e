package promptlogs

/** The prompt detail's log holder, as its view model imports it. */
typealias PelteRenLogs = app.pelteren.PelteRenLogs
