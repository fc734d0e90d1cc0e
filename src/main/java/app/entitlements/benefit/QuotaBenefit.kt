package app.entitlements.benefit

data class QuotaBenefit(val benefitKey: EntitlementType, val quotaTotal: Int, val quotaUsed: Int) : EntitlementBase(benefitKey, quotaTotal) {
    /**
     * Int.MAX_VALUE as total means unlimited.
     */
    val isLimited get() = quotaTotal < Int.MAX_VALUE
    /**
     * Example: total 10, used 5 gives 0.5, so half used; unlimited quotas never count.
     */
    val isHalfUsed get() = isLimited && quotaUsed.div(quotaTotal.toDouble()) >= 0.5
    val hasRemaining get() = quotaTotal > quotaUsed
}
