/*
 * Fixed-size float vector, zero-filled on creation, with indexed reads and a dot product.
 */
package app.motion

class Vector(val size: Int) {
    val values: Array<Float> = Array(size, { 0f })
    operator fun get(i: Int): Float {
        return values[i]
    }

    fun dot(a: Vector): Float {
        var result = 0f
        for (i in 0 until size) {
            result += this[i] * a[i]
        }
        return result
    }
}
