/*
 * Stores a list of more than 32 elements as a trie of 32-wide arrays, with a separate tail holding
 * the last block. get walks the trie five index bits per level, starting from shift, and
 * listIterator passes root, tail and the trie height to a separate iterator.
 */
package vector

import app.list.ListItemHelper

internal class PersistentVector<E>(
    private val root: Array<Any?>,
    private val tail: Array<Any?>,
    override val size: Int,
    internal val shift: Int,
) : AbstractPersistentList<E>() {

    init {
        require(size > 32) {
            "Trie-based persistent vector should have at least 33 elements, got $size"
        }
    }

    override fun get(index: Int): E {
        ListItemHelper.checkElementIndex(index, size)
        // Indices at or past the start of the last 32-element block are stored in the tail.
        val bufferIndex = (size - 1).and(31.inv())
        val array = if (bufferIndex <= index) {
            tail
        } else {
            var arr = root
            var level = shift
            while (level > 0) {
                // With size 70 and shift 5, index 40 takes child (40 shr 5) and 31 = 1 of root,
                // then slot 40 and 31 = 8.
                arr = arr[index.shr(level).and(31)] as Array<Any?>
                level -= 5
            }
            arr
        }
        return array[index.and(31)] as E
    }

    override fun listIterator(index: Int): ListIterator<E> {
        ListItemHelper.checkPositionIndex(index, size)
        // (shift / 5) + 1 turns the shift into the trie height; for example, shift 5 gives two
        // levels.
        return PersistentVectorIterator(root, tail, index, size, (shift / 5) + 1)
    }
}
