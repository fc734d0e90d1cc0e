package app.entitlements.benefit

/**
 * A benefit with a fixed numeric limit, passed to EntitlementBase.
 */
data class LimitBenefit internal constructor(val benefitKey: EntitlementType, val limit: Int) : EntitlementBase(benefitKey, limit)
