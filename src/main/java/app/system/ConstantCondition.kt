/*
 * A StatusColor whose two checks return the fixed value, whatever the input.
 */
package app.system

import app.size.PixelSizeTransform

class ConstantCondition(val value: Boolean) : StatusColor() {
    override fun isSatisfied(): Boolean = value
    override fun isSatisfiedBy(candidate: PixelSizeTransform): Boolean = value
}
