/*
 * Click handler object that does nothing, delegating Function0 to an empty lambda.
 */
package app.connection.ui

object NoOpFavoriteAction : Function0<Unit> by {}
