/*
 * Defines the two ways a connections screen can be filtered: by one relationship id, or to team
 * members. The filter is Parcelable so it can travel in an Intent extra. filterId gives each
 * filter a string key, and matchesConnection decides whether a given connection passes.
 */
package com.brivotor.app.connections.ui

import android.os.Parcelable
import identifiers.Identifier
import com.airbnb.epoxy.i0_2
import app.filters.Filter
import kotlinx.parcelize.Parcelize
import app.connections.model.ConnectionWithRelationships
import app.connections.model.PersonConnectionWithRelationships
import app.connections.model.Relationship
import java.util.UUID

sealed class ConnectionFilter : Filter, Parcelable {
    /**
     * Every ForTeam value returns the same id, whatever its hasTeam flag holds.
     */
    override fun filterId(): String = when (this) {
        is ForRelationship -> i0_2.c(id)
        is ForTeam -> "ForTeam"
    }

    /**
     * ForRelationship matches when any of the connection's relationships has this id, so a
     * connection with no relationships never matches. ForTeam ignores hasTeam and matches only
     * person connections whose user is invited.
     */
    fun matchesConnection(connectionWithRelationships: ConnectionWithRelationships): Boolean = when (this) {
        is ForRelationship -> connectionWithRelationships.relationships.any { it.id == id }
        is ForTeam -> connectionWithRelationships is PersonConnectionWithRelationships &&
            connectionWithRelationships.connection.isUserInvited
    }

    @Parcelize
    data class ForRelationship(
        val id: Identifier<Relationship, UUID>
    ) : ConnectionFilter()

    @Parcelize
    data class ForTeam(
        val hasTeam: Boolean
    ) : ConnectionFilter()
}
