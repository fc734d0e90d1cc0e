/*
 * Opens the project creation screen from whichever activity is on top, unless the active project
 * quota is used up. In that case it reports the reached limit to the upgrade dialog launcher and
 * returns without starting anything. The extra keys must match those ProjectCreationActivity
 * reads.
 */
package com.brivotor.app.projects.ui.creation

import app.activity.TopActivityProvider
import android.content.Intent
import app.projects.creation.ProjectCreationConfiguration
import app.entitlements.benefit.EntitlementType
import app.entitlements.benefit.EntitlementsRepository
import app.entitlements.subscriptions.UpgradeDialogLauncher

class ProjectCreationLauncher(
    private val topActivityProvider: TopActivityProvider,
    private val featureLimits: EntitlementsRepository,
    private val upgradeNavigator: UpgradeDialogLauncher,
) {

    fun launch(resultToken: String, configuration: ProjectCreationConfiguration) {
        val projectLimit = featureLimits.findQuotaBenefit(
            feature = EntitlementType.ACTIVE_PROJECT_COUNT,
        )
        // A null limit means no quota benefit was found, and creation goes ahead; only a found
        // limit with nothing remaining blocks it.
        if (projectLimit != null && !projectLimit.hasRemaining()) {
            upgradeNavigator.trackBenefitLimitReached(projectLimit)
            return
        }

        // The intent is built and started inside the callback, so nothing launches if no top
        // activity is available to the provider.
        topActivityProvider.withTopActivity { activity ->
            val intent = Intent(activity, ProjectCreationActivity::class.java)
                .apply {
                    putExtra(RESULT_TOKEN_EXTRA, resultToken)
                    putExtra(CONFIGURATION_EXTRA, configuration)
                }

            activity.startActivity(intent)
        }
    }

    companion object {

        private const val RESULT_TOKEN_EXTRA = "resultToken"
        private const val CONFIGURATION_EXTRA = "configuration"
    }
}
