/*
 * Logs an upgrade-modal click to analytics, then shows an upgrade alert dialog over the top
 * activity. Both tracking methods send the same event and end in showUpgradeDialog; show and
 * showUpsell forward to the limit-based one. The dialog's message and its plans action are worked
 * out afresh on each call from the current user and entitlements.
 */
package app.entitlements.subscriptions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.analytics2.AnalyticsEvent
import app.analytics2.UserAnalyticsTracker
import app.entitlements.benefit.EntitlementBase
import app.entitlements.benefit.EntitlementType
import app.entitlements.benefit.EntitlementsRepository
import app.resources2.ResourceProvider
import app.activity.TopActivityProvider
import app.user.CurrentUserRepository
import com.brivotor.android.getbusy.R
import com.brivotor.app.entitlements.ui.UpgradeAlertDialogFragment
import javax.inject.Inject

/**
 * Reports upgrade modal clicks and shows the upgrade dialog on top of the current activity.
 */
class UpgradeDialogLauncher @Inject constructor(
  private val entitlements: EntitlementsRepository,
  private val currentUserRepository: CurrentUserRepository,
  private val stringResolver: ResourceProvider,
  private val analyticsReporter: UserAnalyticsTracker,
  private val topActivityProvider: TopActivityProvider
) {

  fun trackBenefitLimitReached(benefit: EntitlementBase) {
    // The event is sent before the dialog is attempted; a benefit with no limit sends a null
    // "limit" value.
    analyticsReporter.trackEvent(
        AnalyticsEvent(
            "viewUpgradeModal_click",
            mapOf(
                "limitType" to benefit.type.apiName,
                "limit" to benefit.limit?.toString()
            )
        )
    )

    showUpgradeDialog()
  }

  /**
   * Used when only the entitlement type is known, so "limit" is always sent as null.
   */
  fun trackBenefitKeyReached(benefitKey: EntitlementType) {
    analyticsReporter.trackEvent(
        AnalyticsEvent(
            "viewUpgradeModal_click",
            mapOf(
                "limitType" to benefitKey.apiName,
                "limit" to null
            )
        )
    )

    showUpgradeDialog()
  }

  /** The upgrade prompt for a benefit the user has not got, under the name the Java dispatchers call. */
  fun show(benefit: EntitlementBase) = trackBenefitLimitReached(benefit)

  fun showUpsell(benefit: EntitlementBase) = trackBenefitLimitReached(benefit)

  fun showUpgradeDialog() {
    val currentUser = currentUserRepository.currentUser
    // A missing current user counts as not privileged and gets the team-member message.
    val messageStringId = if (currentUser?.isPrivileged == true) {
      R.string.upgrade_alert_message_team_owner
    } else {
      R.string.upgrade_alert_message_team_member
    }
    val message = stringResolver.getString(messageStringId)
    // If no SHOW_PLANS benefit is found, the plans action is hidden.
    val showSubscriptionsAction = entitlements.findFeatureBenefit(EntitlementType.SHOW_PLANS)?.isEnabled ?: false

    val dialogFragment = UpgradeAlertDialogFragment().apply {
      arguments = Bundle().apply {
        putString("message", message)
        putBoolean("showSubscriptionsAction", showSubscriptionsAction)
      }
    }

    // Only a FragmentActivity has a support fragment manager; for any other top activity the
    // dialog is not shown, though the event was already tracked.
    topActivityProvider.withTopActivity { topActivity ->
      if (topActivity is FragmentActivity) {
        dialogFragment.show(topActivity.supportFragmentManager, "UpgradeDialogFragment")
      }
    }

  }
}
