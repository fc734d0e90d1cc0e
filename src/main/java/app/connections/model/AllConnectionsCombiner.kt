/*
 * Concatenates two connection lists, placing the second argument's items before the first's.
 */
package app.connections.model

class AllConnectionsCombiner {
    suspend operator fun invoke(l1: List<Connection>, l2: List<Connection>): List<Connection> {
        return l2 + l1
    }
}
