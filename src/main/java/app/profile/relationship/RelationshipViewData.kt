package app.profile.relationship

/**
 * View data of the relationship screen.
 */
data class RelationshipViewData(
    val toolbarTitle    : String,
    val properties      : List<RelationshipPropertyViewData>
)
