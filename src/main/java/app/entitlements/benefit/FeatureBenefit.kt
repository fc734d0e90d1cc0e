package app.entitlements.benefit

/**
 * A switch-style benefit; isEnabled says whether the feature is on.
 */
data class FeatureBenefit internal constructor(val entitlementType: EntitlementType, @JvmField val isEnabled: Boolean) : EntitlementBase(entitlementType)
{
    // The switch under the field name the Java relation menu dispatcher reads.
    @JvmField
    val enabled = isEnabled
}
