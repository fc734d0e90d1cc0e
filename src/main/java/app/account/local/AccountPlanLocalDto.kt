package app.account.local

/**
 * Plan flags only; this type holds no term end.
 */
data class AccountPlanLocalDto(
    val isPaidPlan: Boolean,
    val hasTrial: Boolean,
)
