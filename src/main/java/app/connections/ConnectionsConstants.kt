/*
 * Defines one top-level Logger, under the name shown, for connection code.
 */
package app.connections

import app.logging3.Logger

val connectionsKey = Logger("wo.connections")
