package app.garrerel.model

import app.entitlements.benefit.FeatureBenefit

data class SmartView(
    val id: SmartViewType,
    val count: Int,
    val benefit: FeatureBenefit?,
) {
    /**
     * A counted view with a null benefit stays inactive, so a missing entitlement hides the count
     * rather than showing it.
     */
    val isActive: Boolean
        get() = when {
            // Views without a count are always active
            !id.hasCount -> true
            // Count-type views are active only if premium benefit present & enabled
            id.hasCount && benefit != null -> benefit.isEnabled
            // Otherwise false
            else -> false
        }
}
