/*
 * A no-op function object whose invoke returns Unit without doing anything.
 */
package app.connection.ui

object EmptyLambdaOne : Function0<Unit> {
  override fun invoke() {
  }
}
