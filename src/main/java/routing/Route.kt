package routing

/** A route's logger ("wo.home" and the like), by the name navigation code imports it under. */
typealias Route = app.logging3.Logger
