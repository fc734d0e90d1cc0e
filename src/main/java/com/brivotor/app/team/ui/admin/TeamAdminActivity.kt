/*
 * Runs the team admin screen: it wires the toolbar, retry button and visibility switch into the
 * view model's inputs, and draws each view state as a loading, error or list panel. While the
 * activity is at least STARTED, three coroutines run side by side. One collects view states, one
 * collects one-shot events, and one asks for a refresh. They are cancelled on stop and started
 * again on the next start, so the data reloads each time the screen comes back.
 * TeamAdminBindingController builds the list rows from the presented view data.
 */
package com.brivotor.app.team.ui.admin

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivotor.android.getbusy.R
import com.brivotor.app.databinding.ActivityTeamAdminBinding
import com.brivotor.app.databinding.ContentTeamAdminBinding
import com.brivotor.app.team.ui.invite.TeamInviteActivity
import app.views.ViewState
import viewmodels.ViewModelFactories.create as viewModelFactory
import kotlinx.coroutines.launch
import app.teamadmin.TeamAdminViewData
import app.team.ExternalVisibility
import com.brivotor.libraries.commonuiview.api.binding.viewBinding

class TeamAdminActivity : AppCompatActivity() {

    /**
     * Inflated on first access from the activity's inflater; setContentView in onCreate is that
     * first access.
     */
    private val binding: ActivityTeamAdminBinding by viewBinding { activity ->
        ActivityTeamAdminBinding.inflate(activity.layoutInflater)
    }

    // The content layout is included in the activity layout, so it is bound to its root
    private val contentBinding: ContentTeamAdminBinding by viewBinding {
        // Reading binding.root here forces the activity binding to inflate first, so the two
        // bindings share one view tree.
        ContentTeamAdminBinding.bind(binding.root)
    }

    /**
     * Internal getters get a module-mangled name on the JVM; this keeps the plain getViewModel
     * name.
     */
    @get:JvmName("getViewModel")

    internal val viewModel: TeamAdminViewModel by viewModels { viewModelFactory(this) }
    /**
     * Built lazily when onCreate attaches its adapter. The callback maps the switch state: true
     * becomes EXTERNAL_VISIBLE and false becomes EXTERNAL_NOT_VISIBLE.
     */
    private val bindingController by lazy {
        TeamAdminBindingController(this) {
            viewModel.inputs.onTeamVisibilitySwitchToggled(if (it) ExternalVisibility.EXTERNAL_VISIBLE else ExternalVisibility.EXTERNAL_NOT_VISIBLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.activityTeamAdminToolbar.setNavigationOnClickListener { finish() }
        // The view model's Boolean result decides whether the menu click counts as consumed.
        binding.activityTeamAdminToolbar.setOnMenuItemClickListener(
            viewModel.inputs::onMenuItemClicked
        )
        contentBinding.contentTeamAdminRecycler.apply {
            layoutManager = LinearLayoutManager(this@TeamAdminActivity)
            adapter = bindingController.adapter
            setHasFixedSize(true)
        }
        contentBinding.contentTeamAdminErrorRetryButton.setOnClickListener {
            viewModel.inputs.onErrorRetryButtonClicked()
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Null states are skipped, so nothing is drawn until the first non-null state
                    // arrives.
                    viewModel.outputs.viewState.collect { state -> state?.let(::renderViewState) }
                }
                launch {
                    viewModel.events.flow.collect { handleEvent(it) }
                }
                launch {
                    // Runs on every start, so the view model is asked to reload whenever the
                    // screen returns to the foreground.
                    viewModel.inputs.refresh()
                }
            }
        }
    }

    /**
     * Each branch shows exactly one of the three panels and hides the other two, so switching
     * states never leaves two panels visible.
     */
    private fun renderViewState(state: ViewState<TeamAdminViewData>) {
        when (state) {
            is ViewState.Loading -> {
                with(contentBinding) {
                    contentTeamAdminRecycler.isGone = true
                    contentTeamAdminError.isGone = true
                    contentTeamAdminLoading.isVisible = true
                }
            }
            is ViewState.Presenting -> {
                val viewData = state.viewData
                with(contentBinding) {
                    contentTeamAdminLoading.isGone = true
                    contentTeamAdminError.isGone = true
                    // Rows are set before the list is shown, so it appears with the new data
                    // rather than the old.
                    bindingController.setData(viewData)
                    contentTeamAdminRecycler.isVisible = true
                }
                // Does nothing if the menu has no invite item, for example before the menu is
                // inflated.
                binding.activityTeamAdminToolbar.menu.findItem(R.id.toolbarTeamAdminInvite)?.apply {
                    isVisible = viewData.isInviteActionShown
                }
            }
            is ViewState.Error -> {
                val message = state.message
                with(contentBinding) {
                    contentTeamAdminRecycler.isGone = true
                    contentTeamAdminLoading.isGone = true
                    contentTeamAdminErrorTitle.text = message
                    contentTeamAdminError.isVisible = true
                }
            }
        }
    }

    private fun handleEvent(event: TeamAdminEvent) {
        when (event) {
            TeamAdminEvent.OpenInvite -> {
                startActivity(Intent(this, TeamInviteActivity::class.java))
            }
        }
    }

    companion object
}
