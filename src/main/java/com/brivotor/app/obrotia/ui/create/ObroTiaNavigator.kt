/*
 * Starts the prompt-creation activity after tracking an analytics click and checking two quota
 * benefits. startCreation is the core path. The top-activity variants get the current activity
 * through TopActivityProvider and pass no intent extra. When a quota is used up, the upgrade
 * launcher is told instead and no activity starts.
 */
package com.brivotor.app.obrotia.ui.create

import androidx.activity.ComponentActivity
import app.analytics2.AnalyticsEvent
import app.entitlements.benefit.EntitlementType
import app.entitlements.benefit.EntitlementsRepository
import app.entitlements.subscriptions.UpgradeDialogLauncher
import app.activity.TopActivityProvider
import app.analytics2.UserAnalyticsTracker
import app.prompt2.ObroTiaConfiguration

class ObroTiaNavigator(
    @JvmField
    val topActivityProvider: TopActivityProvider,
    private val analyticsReporter: UserAnalyticsTracker,
    private val quotaChecker: EntitlementsRepository,
    private val limitDialogLauncher: UpgradeDialogLauncher
) {
    fun startCreation(
        activity: ComponentActivity,
        config: ObroTiaConfiguration,
        intentExtra: Int?
    ) {
        val promptType = config.type
        val addedThreadVia = config.addedVia
        // The click is tracked before the quota checks, so it is recorded even when creation is
        // then blocked.
        analyticsReporter.trackEvent(
            AnalyticsEvent(
                "addPrompt_click",
                mapOf(
                    Pair(
                        "threadType",
                        promptType.label
                    ),
                    Pair(
                        "addedVia",
                        addedThreadVia.route
                    )
                )
            )
        )

        // Prompt count benefit
        val promptCountBenefit = quotaChecker.findQuotaBenefit(EntitlementType.PROMPT_COUNT)
        // A missing benefit means no limit applies; only a present benefit with nothing remaining
        // blocks. The total prompt count is checked first, and the active count only if that
        // passes, so at most one limit report is made.
        val promptCountLimitReached = promptCountBenefit != null && !promptCountBenefit.hasRemaining()
        if (promptCountLimitReached) {
            limitDialogLauncher.trackBenefitLimitReached(promptCountBenefit)
            return
        } else {
            // Active prompt count benefit
            val activePromptCountBenefit = quotaChecker.findQuotaBenefit(EntitlementType.ACTIVE_PROMPT_COUNT)
            val activePromptCountLimitReached = activePromptCountBenefit != null && !activePromptCountBenefit.hasRemaining()
            if (activePromptCountLimitReached) {
                limitDialogLauncher.trackBenefitLimitReached(activePromptCountBenefit)
                return
            }
        }

        val intentFactory = ObroTiaActivity.Companion
        // intentExtra is passed through unchanged; it is null when reached via the top-activity
        // helpers.
        activity.startActivity(ObroTiaActivity.createIntent(activity, config, intentExtra))
    }

    fun startCreationFromTopActivity(
        config: ObroTiaConfiguration
    ) {
        topActivityProvider.withTopActivity { activity ->
            startCreation(activity, config, null)
        }
    }

    /** Opens prompt creation with [config] from the activity on top (the documents' create-prompt sheets). */
    fun startObroTia(config: ObroTiaConfiguration) = startCreationFromTopActivity(config)

    /**
     * Another alias for startCreationFromTopActivity, with the same quota checks.
     */
    fun startObroTiaFromTopActivity(config: ObroTiaConfiguration) = startCreationFromTopActivity(config)

    /** The same, under the name the connection documents screen uses. */
    fun openObroTia(config: ObroTiaConfiguration) = startCreationFromTopActivity(config)
}
