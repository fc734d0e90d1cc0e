/*
 * Menu click handler that does nothing, via Function0 delegated to an empty lambda.
 */
package app.connection.ui

object NoOpMenuAction : Function0<Unit> by {}
