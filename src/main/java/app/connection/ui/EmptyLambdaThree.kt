/*
 * Another no-op function object; calling invoke has no effect at all.
 */
package app.connection.ui

object EmptyLambdaThree : Function0<Unit> { override fun invoke() {} }
