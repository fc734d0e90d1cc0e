/*
 * Opens the tag creation screen only when the account's entitlements allow it, and otherwise
 * reports the reached limit to the upgrade dialog launcher. The tags-enabled benefit is checked
 * before the tag count quota, and a null benefit never blocks.
 */
package com.brivotor.app.tags.ui.creation

import android.content.Intent
import app.entitlements.benefit.EntitlementType
import app.entitlements.benefit.EntitlementsRepository
import app.entitlements.subscriptions.UpgradeDialogLauncher
import app.tags.flow.TagType
import extensions.android.putEnumExtra
import app.activity.TopActivityProvider

class TagCreationNavigator(
    private val topActivityProvider: TopActivityProvider,
    private val limitsProvider: EntitlementsRepository,
    private val limitDialogPresenter: UpgradeDialogLauncher,
) {

    fun openTagCreation(
        tagType: TagType,
        resultToken: String?,
    ) {
        val tagsEnabledBenefit = limitsProvider.getTagsEnabledBenefit()
        val quotaBenefit = limitsProvider.findQuotaBenefit(EntitlementType.TAG_COUNT)
        if (tagsEnabledBenefit != null && !tagsEnabledBenefit.isEnabled) {
            limitDialogPresenter.trackBenefitLimitReached(tagsEnabledBenefit)
        } else if (quotaBenefit != null && !quotaBenefit.hasRemaining()) {
            limitDialogPresenter.trackBenefitLimitReached(quotaBenefit)
        } else {
            // The tag type and the result token, which may be null, travel as intent extras under
            // the keys tagType and resultToken.
            topActivityProvider.withTopActivity { activity ->
                val intent = Intent(activity, TagCreationActivity::class.java)
                intent.putEnumExtra("tagType", tagType)
                intent.putExtra("resultToken", resultToken)
                activity.startActivity(intent)
            }
        }
    }
}
