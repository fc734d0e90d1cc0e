/*
 * An entitlement with a numeric cap, which is also passed to EntitlementBase.
 */
package app.entitlements.benefit

data class LimitBenefit internal constructor(val entitlementType: EntitlementType, override val limit: Int) : EntitlementBase(entitlementType, limit)
