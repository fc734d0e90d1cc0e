/*
 * Base for entitlements: a type and an optional numeric limit that subclasses may override.
 */
package app.entitlements.benefit

abstract class EntitlementBase(
    val type: EntitlementType,
    open val limit: Int? = null
)
