/*
 * Holds a RelationshipDao, which Java code reads as a plain public field through @JvmField.
 */
package app.connections.model

import app.cache.data.RelationshipDao

class ConnectionsWrapper(@JvmField val value: RelationshipDao)
