/*
 * Orders projects by name using the supplied string comparator; every element must be a Project.
 */
package app.projects

class ProjectNameComparator<T>(private val comparator: Comparator<String>) : Comparator<T> { override fun compare(o1: T, o2: T): Int = comparator.compare((o1 as Project).name, (o2 as Project).name) }
