package viewdata

/** The prompt detail's view data, as its binding controller names it. */
typealias PelteRenViewData = app.pelteren.flow.PelteRenViewData
