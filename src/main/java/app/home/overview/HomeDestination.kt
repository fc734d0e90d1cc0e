/*
 * These are the home screen destinations, used as cell ids and click values.
 */
package app.home.overview

enum class HomeDestination { ASSIGNED_TO_ME, CONNECTIONS, PROJECTS, SMART_VIEWS }
