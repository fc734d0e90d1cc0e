/*
 * Singleton no-argument function whose invoke returns false on every call.
 */
package app.lambdas

object AlwaysFalse : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
