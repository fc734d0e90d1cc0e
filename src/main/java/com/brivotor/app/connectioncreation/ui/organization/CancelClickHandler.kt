/*
 * Reports the cancel click to analytics, then navigates up through NavigationUtils with an intent
 * chosen from how this screen was launched.
 */
package com.brivotor.app.connectioncreation.ui.organization

import android.content.ComponentName
import android.content.Intent
import app.analytics2.AnalyticsEvent
import app.navigation.NavigationUtils

class CancelClickHandler(private val activity: OrganizationConnectionCreationActivity) : Function0<Unit> {
    override fun invoke() {
        activity.viewModel.analyticsReporter.trackEvent(AnalyticsEvent("addContactCancel_click", emptyMap()))

        val launchedFromQualifiedName = activity.intent.getStringExtra("launchedFromQualifiedName")
        // Without the extra, the parent declared for this activity is used, which may be null;
        // otherwise the launching class recorded by OrganizationConnectionCreationActivity.intent
        // is targeted explicitly.
        val upIntent = if (launchedFromQualifiedName == null) {
            activity.supportParentActivityIntent
        } else {
            Intent().setComponent(ComponentName(activity, launchedFromQualifiedName))
        }

        NavigationUtils.navigateUp(activity, upIntent)
    }
}
