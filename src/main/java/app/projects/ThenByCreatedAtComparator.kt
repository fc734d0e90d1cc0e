package app.projects

// On a tie, newer projects come first.
class ThenByCreatedAtComparator<T>(private val comparator: Comparator<T>) : Comparator<T> { override fun compare(o1: T, o2: T): Int { val result = comparator.compare(o1, o2); return if (result == 0) compareValues((o2 as Project).createdAt, (o1 as Project).createdAt) else result } }
