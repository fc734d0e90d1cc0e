package app.browser

/** The team's members, under the name the connection documents filters take them by. */
typealias TeamRepository = app.team.TeamRepository
