/*
 * Holds whether an account is on a paid plan and whether it has a trial.
 */
package app.entitlements.benefit

data class AccountPlan(
    val isPaidPlan: Boolean,
    val hasTrial: Boolean
)
