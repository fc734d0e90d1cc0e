package app.connections.model

/**
 * Pairs a connection with its relationships; subclasses may narrow the connection's return type.
 */
abstract class ConnectionWithRelationships2 {
    abstract fun getConnection(): Connection

    abstract fun getRelationships(): List<Relationship>
}
