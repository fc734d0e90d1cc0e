/*
 * Provides a list iterator over either an array buffer or one lone element, and the constructor
 * used picks the behavior. Position and bounds checks come from ListIteratorBase through index,
 * hasNext and hasPrevious.
 */
package vector

import java.util.NoSuchElementException

// Mode 0 walks an array buffer; mode 1 yields a single element.
internal class ArrayIterator: ListIteratorBase<Any?> {

    constructor(index: Int, size: Int, buffer: Array<Any?>) : super(index, size, 1) {
        mode = 0
        this.buffer = buffer
    }

    private val mode: Int
    private val buffer: Any?

    constructor(index: Int, element: Any?) : super(index, 1, 1) {
        mode = 1
        buffer = element
    }

    override fun next(): Any? {
        when (mode) {
            0 -> {
                if (!hasNext()) throw NoSuchElementException()
                // Reads the slot at index and then advances, so calling previous right after next
                // returns the same element.
                return (buffer as Array<Any?>)[index++]
            }
            else -> {
                if (!hasNext()) throw NoSuchElementException()
                ++index
                // The lone element is returned whatever the position; only index moves.
                return buffer
            }
        }
    }

    override fun previous(): Any? {
        when (mode) {
            0 -> {
                if (!hasPrevious()) throw NoSuchElementException()
                return (buffer as Array<Any?>)[--index]
            }
            else -> {
                if (!hasPrevious()) throw NoSuchElementException()
                --index
                return buffer
            }
        }
    }
}
