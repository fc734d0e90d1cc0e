/*
 * Builds the optional quota reminder text from two benefits. The first benefit wins when it is
 * half used, the second is used only as a fallback, and null means no reminder. The remaining
 * count picks the plural form and is also the value shown. Privileged users get the team string
 * variants.
 */
package com.brivotor.app.share.ui

import com.brivotor.android.getbusy.R
import app.entitlements.benefit.QuotaBenefit

class MapLimitIndicatorAdapter(
    private val model: ShareIncomingViewModel.Outputs
) : (QuotaBenefit?, QuotaBenefit?) -> String? {
    override fun invoke(firstBenefit: QuotaBenefit?, secondBenefit: QuotaBenefit?): String? {
        return when {
            firstBenefit?.isHalfUsed == true -> {
                // Remaining count; for example, total 10 and used 6 gives 4, which selects the
                // plural form and fills the message.
                val limit = firstBenefit.quotaTotal - firstBenefit.quotaUsed
                if (model.model.currentUser?.isPrivileged == true) {
                    model.model.resources.getQuantityString(R.plurals.prompt_creation_limit_indicator_active_team,
                        limit,
                        limit
                    )
                } else {
                    model.model.resources.getQuantityString(R.plurals.prompt_creation_limit_indicator_active_user, limit, limit)
                }
            }
            // Reached only when the first benefit is null or not half used.
            secondBenefit?.isHalfUsed == true -> {
                val limit = secondBenefit.quotaTotal - secondBenefit.quotaUsed
                if (model.model.currentUser?.isPrivileged == true) {
                    model.model.resources.getQuantityString(
                        R.plurals.prompt_creation_limit_indicator_total_team,
                        limit,
                        limit
                    )
                } else {
                    model.model.resources.getQuantityString(R.plurals.prompt_creation_limit_indicator_total_user, limit, limit)
                }
            }
            else -> null
        }
    }
}
