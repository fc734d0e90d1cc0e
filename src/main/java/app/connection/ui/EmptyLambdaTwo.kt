/*
 * A no-op function object; its invoke body is empty and returns Unit.
 */
package app.connection.ui

object EmptyLambdaTwo : Function0<Unit> { override fun invoke() {} }
