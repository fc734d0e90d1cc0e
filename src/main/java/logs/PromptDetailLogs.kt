package logs

/** The prompt detail's log holder, as some of its pieces name it. */
typealias PromptDetailLogs = app.pelteren.PelteRenLogs

/** The prompt detail's log holder, as the comment menus name it. */
typealias PromptDetailLog = app.pelteren.PelteRenLogs
