/*
 * Settings screen: it inflates the settings layout, wires each row and the toolbar navigation to a
 * click listener, and hands observation of the view model to SettingsObserverCoroutine in a
 * coroutine started in onCreate. Subscription rows start shown or hidden from the SHOW_PLANS
 * entitlement and can later be driven by view data, which also toggles a progress overlay.
 * renderViewData, renderToolbar and handleEvent are the internal entry points for applying state,
 * badge counts and events.
 */
package com.brivotor.app.settings.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.brivotor.app.databinding.ActivitySettingsBinding
import com.brivotor.app.databinding.ContentSettingsBinding
import kotlinx.coroutines.launch
import app.settings.listeners.SettingsLinksClickListener
import app.settings.listeners.SettingsProfileFeedbackClickListener
import app.settings.listeners.SettingsSignOutClickListener
import app.settings.listeners.SettingsTagPrivacyClickListener
import app.settings.listeners.SettingsTeamRoadmapClickListener
import app.entitlements.benefit.EntitlementType
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.ViewModelFactories
import app.views.ToolbarBadge
import app.reauth.InitialNavigationLauncher
import app.settings.listeners.SettingsViewData
import app.settings.listeners.ToolbarViewData
import com.brivotor.app.entitlements.ui.SubscriptionsActivity

class SettingsActivity : AppCompatActivity() {

    private val binding by viewBinding { activity -> ActivitySettingsBinding.inflate(activity.layoutInflater) }
    /**
     * The content binding is bound onto the view tree of the activity binding, so it depends on
     * that binding being inflated first.
     */
    private val contentBinding by viewBinding(ContentSettingsBinding::bind) { binding }
    val viewModel: SettingsViewModel by viewModels { ViewModelFactories.create(this) }
    private val toolbarController: ToolbarBadge by lazy { ToolbarBadge(binding.activitySettingsToolbar) }

    /**
     * The divider and the row are toggled together so a hidden subscriptions entry leaves no stray
     * divider.
     */
    private fun updateSubscriptionsVisibility(visible: Boolean) {
        contentBinding.contentSettingsSubscriptionsDivider.isVisible = visible
        contentBinding.contentSettingsSubscriptions.isVisible = visible
    }

    /* Lifecycle */

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        setContentView(binding.root)
        binding.activitySettingsToolbar.setNavigationOnClickListener(SettingsLinksClickListener(this, 0))
        // A missing SHOW_PLANS benefit counts as disabled, so the rows stay hidden until view data
        // says otherwise.
        updateSubscriptionsVisibility(
            viewModel.entitlements.findFeatureBenefit(EntitlementType.SHOW_PLANS)?.isEnabled ?: false
        )

        // Each listener class is reused for several rows, told apart only by the integer passed
        // with the activity.
        contentBinding.contentSettingsProfile.setOnClickListener(SettingsProfileFeedbackClickListener(this, 0))
        contentBinding.contentSettingsTeam.setOnClickListener(SettingsTeamRoadmapClickListener(this, 0))
        contentBinding.contentSettingsTags.setOnClickListener(SettingsTagPrivacyClickListener(this, 0))
        contentBinding.contentSettingsSubscriptions.setOnClickListener(SettingsLinksClickListener(this, 1))

        contentBinding.contentSettingsHelpGuides.setOnClickListener(SettingsSignOutClickListener(this, 1))
        contentBinding.contentSettingsFeedback.setOnClickListener(SettingsProfileFeedbackClickListener(this, 1))
        contentBinding.contentSettingsRoadmap.setOnClickListener(SettingsTeamRoadmapClickListener(this, 1))
        contentBinding.contentSettingsPrivacyPolicy.setOnClickListener(SettingsTagPrivacyClickListener(this, 1))

        contentBinding.contentSettingsTerms.setOnClickListener(SettingsLinksClickListener(this, 2))
        contentBinding.contentSettingsSignOut.setOnClickListener(SettingsSignOutClickListener(this, 0))
        // Observation runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { observeSettings() }
    }

    internal fun renderToolbar(viewData: ToolbarViewData) {
        toolbarController.setBadgeCount(viewData.navigationBadge)
    }

    /**
     * A null state is ignored and leaves the current views as they are.
     */
    internal fun renderViewData(viewData: SettingsViewData?) {
        viewData ?: return
        updateSubscriptionsVisibility(viewData.isSubscriptionsVisible)
        contentBinding.contentSettingsProgressOverlay.isVisible = viewData.isProgressOverlayVisible
    }

    internal fun handleEvent(event: SettingsEvent) {
        when (event) {
            SettingsEvent.OpenSubscriptions -> startActivity(SubscriptionsActivity.newIntent(this))
            // Constructing InitialNavigationLauncher with the activity is the whole action; the
            // instance is not kept.
            SettingsEvent.OpenInitialNavigation -> InitialNavigationLauncher(this)
        }
    }

    private suspend fun observeSettings() = SettingsObserverCoroutine(this).observe()

    companion object
}
