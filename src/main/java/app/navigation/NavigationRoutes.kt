/*
 * Holds one shared Route value, the home route, built from a fixed key.
 */
package app.navigation

import routing.Route

object NavigationRoutes {

    val homeRoute: Route = Route("wo.home")
}
