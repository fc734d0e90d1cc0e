/*
 * Holds the analytics tracker for upgrade screens, exposed as a Java field.
 */
package app.entitlements.subscriptions

import androidx.lifecycle.ViewModel
import app.analytics2.UserAnalyticsTracker
import javax.inject.Inject

class UpgradeViewModel @Inject constructor(
  @JvmField val analyticsReporter: UserAnalyticsTracker

) : ViewModel()
