/*
 * Picks the quota text for prompt creation: a limited active quota wins, otherwise a limited total
 * quota, otherwise there is no text.
 */
package com.brivotor.app.obrotia.ui.create

import com.brivotor.android.getbusy.R
import app.entitlements.benefit.QuotaBenefit

/**
 * Returns the remaining quota text, preferring the active quota over the total one.
 */
internal fun ObroTiaViewModel.mapLimitIndicator(
    activeQuota: QuotaBenefit?,
    totalQuota: QuotaBenefit?,
): String? {
    return when {
        activeQuota != null && activeQuota.isLimited() -> {
            // Remaining is total minus used, so 10 and 7 give 3, which is passed both as the
            // plural count and as the format argument.
            val remaining = activeQuota.quotaTotal - activeQuota.quotaUsed
            // Privileged current users get the team wording; a missing user counts as not
            // privileged.
            if (currentUserRepository.currentUser?.isPrivileged == true) {
                stringProvider.getQuantityString(R.plurals.prompt_creation_limit_indicator_active_team, remaining, remaining)
            } else {
                stringProvider.getQuantityString(R.plurals.prompt_creation_limit_indicator_active_user, remaining, remaining)
            }
        }
        totalQuota != null && totalQuota.isLimited() -> {
            val remaining = totalQuota.quotaTotal - totalQuota.quotaUsed
            if (currentUserRepository.currentUser?.isPrivileged == true) {
                stringProvider.getQuantityString(R.plurals.prompt_creation_limit_indicator_total_team, remaining, remaining)
            } else {
                stringProvider.getQuantityString(R.plurals.prompt_creation_limit_indicator_total_user, remaining, remaining)
            }
        }
        else -> null
    }
}
