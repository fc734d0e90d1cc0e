/*
 * Runs the invite form. Per-field text watchers carry typed values to the view model, and the
 * toolbar item or the keyboard's done key submits. While the activity is started, it renders view
 * data and acts on one-off events. Contacts go through two launchers: a positive answer on the
 * rationale alert requests the permission, a grant sends PickContact through the view model's
 * events, and handling that event opens the picker, whose result fills the fields.
 */
package com.brivotor.app.team.ui.invite

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.alert.AlertCoordinator
import app.alert.AlertViewData
import app.team.invite.InviteEmailWatcher
import app.team.invite.InviteNameWatcher
import app.team.invite.InviteTeamWatcher
import app.team.invite.TeamInviteViewData
import com.brivotor.android.getbusy.R
import com.brivotor.app.databinding.ActivityTeamInviteBinding
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import d7.ContactPickerContract
import kotlinx.coroutines.launch
import viewmodels.ViewModelFactories

/**
 * Invites a person to the team by email address, with optional first and last name; the person
 * can also be picked from the device's contacts.
 */
class TeamInviteActivity : AppCompatActivity() {

    /**
     * Inflated on first read. setContentView in onCreate is that first read, so every later access
     * sees the same views.
     */
    val binding by viewBinding { activity: TeamInviteActivity -> ActivityTeamInviteBinding.inflate(activity.layoutInflater) }

    /**
     * Built by the shared factory, and the viewModels delegate keeps it across configuration
     * changes.
     */
    val viewModel: TeamInviteViewModel by viewModels { ViewModelFactories.create(this) }

    @JvmField
    val alertPresenter: Lazy<AlertCoordinator> = lazy {
        // Lazy, so the coordinator exists only once an alert is needed. Positive actions go to
        // onAlertPositiveActionClicked, and the trailing callback does nothing.
        AlertCoordinator(this, supportFragmentManager, ::onAlertPositiveActionClicked) { }
    }

    /**
     * Registered as a property initializer, so it runs during construction and before the activity
     * starts, as the Activity Result API requires. A null result is ignored.
     */
    private val contactPicker = registerForActivityResult(ContactPickerContract()) { uri -> uri?.let(::onContactPicked) }

    /** Asks for contacts access; granted opens the picker (the result goes to the view model's inputs). */
    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) viewModel.events.send(TeamInviteEvent.PickContact)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }
        // Returns true, meaning handled, only for the submit item, and submits only then.
        binding.toolbar.setOnMenuItemClickListener { item ->
            (item.itemId == R.id.toolbarTeamInviteSubmit).also { if (it) viewModel.inputs.submit() }
        }
        // Each field gets its own watcher built with this activity. Text set by a contact pick
        // reaches the view model the same way as typing.
        binding.activityTeamInviteFirstName.addTextChangedListener(InviteNameWatcher(this))
        binding.activityTeamInviteLastName.addTextChangedListener(InviteEmailWatcher(this))
        binding.activityTeamInviteEmail.addTextChangedListener(InviteTeamWatcher(this))
        // The keyboard's done action submits like the toolbar item, while that item is enabled.
        binding.activityTeamInviteEmail.setOnEditorActionListener { _, actionId, _ ->
            val submit = binding.toolbar.menu.findItem(R.id.toolbarTeamInviteSubmit)
            (actionId == EditorInfo.IME_ACTION_DONE && submit?.isEnabled == true).also { if (it) viewModel.inputs.submit() }
        }

        // repeatOnLifecycle stops both collectors when the activity drops below STARTED and
        // restarts them on the next start, so rendering never touches views in the background.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.outputs.viewData.collect(::render) }
                launch { viewModel.events.flow.collect(::handleEvent) }
            }
        }
    }

    private fun render(viewData: TeamInviteViewData) {
        // Submit needs both a valid form and enabled input, so it is off while a request runs. The
        // done-key handler reads this same enabled state.
        binding.toolbar.menu.findItem(R.id.toolbarTeamInviteSubmit)?.isEnabled = viewData.isInviteEnabled && viewData.isInputEnabled
        binding.activityTeamInviteFirstName.isEnabled = viewData.isInputEnabled
        binding.activityTeamInviteLastName.isEnabled = viewData.isInputEnabled
        binding.activityTeamInviteEmail.isEnabled = viewData.isInputEnabled
        // A null error clears the message under the address field.
        binding.activityTeamInviteEmailLayout.error = viewData.emailInputError
        binding.activityTeamInviteLoading.isVisible = viewData.showLoadingOverlay
    }

    private fun handleEvent(event: TeamInviteEvent) {
        when (event) {
            TeamInviteEvent.Close -> finish()
            // The picker takes Unit as its input; its result comes back to the contactPicker
            // callback.
            TeamInviteEvent.PickContact -> contactPicker.launch(Unit)
        }
    }

    /** The picked contact fills the form; the text watchers pass it on to the view model. */
    private fun onContactPicked(uri: Uri) {
        // A null contact leaves the form untouched. Each non-null part replaces its field, and
        // null parts keep what was already typed.
        val contact = viewModel.inputs.readContact(uri) ?: return
        contact.firstName?.let(binding.activityTeamInviteFirstName::setText)
        contact.lastName?.let(binding.activityTeamInviteLastName::setText)
        contact.emailAddress?.let(binding.activityTeamInviteEmail::setText)
    }

    private fun onAlertPositiveActionClicked(alert: AlertViewData) {
        // Only the contacts rationale alert triggers anything here; any other alert id is ignored.
        if (alert.id == "READ_CONTACTS_PERMISSION_RATIONALE") {
            permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
        }
    }

    companion object
}
