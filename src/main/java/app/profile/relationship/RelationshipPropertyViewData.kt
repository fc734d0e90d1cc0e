package app.profile.relationship

import app.connections.model.RelationshipProperty
import identifiers.Identifier
import java.util.UUID

/** View state to render [RelationshipProperty]. */
data class RelationshipPropertyViewData (
    val id      : Identifier<RelationshipProperty, UUID>,
    val name    : String,
    val value   : String
)
