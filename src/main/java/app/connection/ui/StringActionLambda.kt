/*
 * A no-op callback taking a String; invoke ignores its argument and returns Unit.
 */
package app.connection.ui

object StringActionLambda : Function1<String, Unit> { override fun invoke(it: String) {} }
