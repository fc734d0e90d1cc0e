/*
 * A no-op function object: invoking it does nothing and returns Unit.
 */
package app.connection.ui

object EmptyLambdaFour : Function0<Unit> { override fun invoke() {} }
