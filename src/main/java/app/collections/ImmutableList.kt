/*
 * Read-only list contract; its private SubList reads a range of a source list by adding a fixed
 * offset to every index.
 */
package app.collections

interface ImmutableList<out E> : List<E> {
    /**
     * A subset of an [ImmutableList] that is itself an [ImmutableList].
     */
    private class SubList<out E>(private val source: ImmutableList<E>, private val offset: Int, toIndex: Int) :
        AbstractList<E>(),
        ImmutableList<E> {

        override val size: Int
        init {
            q0.b_2.c(offset, toIndex, source.size)
            this.size = toIndex - offset
        }

        override fun get(index: Int): E {
            q0.b_2.a(index, size)
            return source[offset + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            q0.b_2.c(fromIndex, toIndex, size)
            // Offsets add, so nested views still read the original source: offset 2 plus fromIndex
            // 1 starts at source index 3.
            return SubList(source, offset + fromIndex, offset + toIndex)
        }
    }
}
