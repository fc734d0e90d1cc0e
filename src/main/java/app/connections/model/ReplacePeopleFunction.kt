package app.connections.model

/**
 * Function that replaces all person connections in the cache.
 */
class ReplacePeopleFunction(private val receiver: ConnectionsCache) : (List<PersonConnection>) -> Unit {
    /**
     * Delegates to the cache; the whole person set is replaced with the given list.
     */
    override fun invoke(p1: List<PersonConnection>) {
        receiver.replacePeople(p1)
    }
}
