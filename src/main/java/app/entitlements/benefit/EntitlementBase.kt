package app.entitlements.benefit

/**
 * Base for entitlements; a null limit means no numeric limit applies.
 */
internal abstract class EntitlementBase(
    val type: EntitlementType,
    val limit: Int?
)
