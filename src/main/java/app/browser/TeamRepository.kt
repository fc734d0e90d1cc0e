package app.browser

/** The team repository, under the name the connection documents filters take it by. */
typealias TeamRepository = app.team.TeamRepository
