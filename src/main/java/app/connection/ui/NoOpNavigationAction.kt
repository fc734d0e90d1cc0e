/*
 * Navigation click handler that does nothing, delegating Function0 to an empty lambda.
 */
package app.connection.ui

object NoOpNavigationAction : Function0<Unit> by {}
