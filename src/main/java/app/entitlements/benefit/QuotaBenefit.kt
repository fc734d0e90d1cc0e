/*
 * A quota's total and used counts; a total of Int.MAX_VALUE means unlimited.
 */
package app.entitlements.benefit

data class QuotaBenefit(val entitlementType: EntitlementType, val quotaTotal: Int, val quotaUsed: Int) : EntitlementBase(entitlementType, quotaTotal) {
    fun isLimited() = quotaTotal < Int.MAX_VALUE
    /**
     * Example: 5 of 10 used gives 0.5, so true; unlimited quotas are never half used.
     */
    val isHalfUsed get() = isLimited() && quotaUsed.div(quotaTotal.toDouble()) >= 0.5
    fun hasRemaining() = quotaTotal > quotaUsed
}
