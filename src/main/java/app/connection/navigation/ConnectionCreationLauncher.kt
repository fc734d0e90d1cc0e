/*
 * Gates the two connection-creation screens behind the connection-count quota. Each launch method
 * looks up the CONNECTION_COUNT quota benefit. If that benefit exists and has nothing remaining,
 * it reports the limit through the upgrade dialog launcher and does not navigate. Otherwise it
 * starts the organization or person creation activity from the activity that the provider hands
 * back. The open variants only turn a nullable referrer into a non-null one and forward to the
 * launch methods.
 */
package app.connection.navigation

import app.activity.TopActivityProvider
import d7.PersonConnectionInputs
import app.entitlements.benefit.EntitlementType
import app.entitlements.benefit.EntitlementsRepository
import app.entitlements.subscriptions.UpgradeDialogLauncher
import app.nav.ViewSection
import com.brivotor.app.connectioncreation.ui.organization.OrganizationConnectionCreationActivity
import com.brivotor.app.connectioncreation.ui.person.PersonConnectionCreationActivity

class ConnectionCreationLauncher(
    val topActivityProvider: TopActivityProvider,
    val featureStore: EntitlementsRepository,
    val featureHandler: UpgradeDialogLauncher
) {
    fun launchOrganizationCreation(viewSection: ViewSection, referrer: String) {
        // A missing benefit counts as unlimited, so creation is blocked only when a quota is found
        // and it has no remaining units.
        val feature = featureStore.findQuotaBenefit(EntitlementType.CONNECTION_COUNT)
        if (feature != null && !feature.hasRemaining()) {
            featureHandler.trackBenefitLimitReached(feature)
        } else {
            // Both prefill arguments are null, so the organization form opens empty and carries
            // only the view section and the referrer.
            topActivityProvider.withTopActivity { topActivity ->
                topActivity.startActivity(
                    OrganizationConnectionCreationActivity.intent(
                        topActivity,
                        viewSection,
                        referrer,
                        null,
                        null
                    )
                )
            }
        }
    }

    fun launchPersonCreation(viewSection: ViewSection, referrer: String) {
        val feature = featureStore.findQuotaBenefit(EntitlementType.CONNECTION_COUNT)
        if (feature != null && !feature.hasRemaining()) {
            featureHandler.trackBenefitLimitReached(feature)
        } else {
            // Same quota check as the organization path. All three person inputs are null, so
            // nothing is prefilled.
            topActivityProvider.withTopActivity { topActivity ->
                topActivity.startActivity(
                    PersonConnectionCreationActivity.createIntent(
                        topActivity,
                        viewSection,
                        referrer,
                        PersonConnectionInputs(null, null, null)
                    )
                )
            }
        }
    }

    // The names the Java menu dispatcher calls; no referrer given goes on as an empty one.
    fun openOrganizationCreation(viewSection: ViewSection, referrer: String?) =
        launchOrganizationCreation(viewSection, referrer.orEmpty())

    /**
     * Forwards like openOrganizationCreation, so a null referrer reaches launchPersonCreation as
     * an empty string.
     */
    fun openPersonCreation(viewSection: ViewSection, referrer: String?) =
        launchPersonCreation(viewSection, referrer.orEmpty())
}
