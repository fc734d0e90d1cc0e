package app.projects

// Falls back to comparing the project ids when the wrapped comparator sees a tie.
class ThenByIdComparator<T>(private val comparator: Comparator<T>) : Comparator<T> { override fun compare(o1: T, o2: T): Int { val result = comparator.compare(o1, o2); return if (result == 0) compareValues(com.airbnb.epoxy.i0_2.c((o1 as Project).id), com.airbnb.epoxy.i0_2.c((o2 as Project).id)) else result } }
