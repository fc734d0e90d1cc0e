/*
 * Same behaviour as AlwaysFalse, declared through Function0<Boolean>; invoke always returns false.
 */
package app.lambdas

object AlwaysFalseAlt : Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}
