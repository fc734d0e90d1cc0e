/*
 * Paid-plan and trial flags, the type AccountLocalSource.upsertPlan returns.
 */
package app.account.local

data class AccountPlanLocalDto(
    @JvmField
    val isPaidPlan: Boolean,
    @JvmField
    val hasTrial: Boolean,
)
