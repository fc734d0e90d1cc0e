/*
 * Base type exposing one connection together with its list of relationships.
 */
package app.connections.model

abstract class ConnectionWithRelationships2 {
    abstract val connection: Connection

    abstract val relationships: List<Relationship>
}
