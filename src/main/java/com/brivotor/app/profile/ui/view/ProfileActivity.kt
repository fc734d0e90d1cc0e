/*
 * Shows a profile and routes its navigation. onCreate reads a connection or user UUID from the
 * launching intent, turns it into a ProfileSource and passes that to the view model. While the
 * activity is at least started, it collects the view model's events and asks for a profile
 * refresh. The compose screen calls back into the activity for back, edit, relationship and
 * organization-details actions. View-model events open the editor for the own profile or for a
 * person or organization connection.
 */
package com.brivotor.app.profile.ui.view

import android.content.Intent
import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.app.connectiondetail.ui.edit.organization.OrganizationConnectionEditActivity
import com.brivotor.app.connectiondetail.ui.edit.person.PersonConnectionEditActivity
import com.brivotor.app.profile.ui.edit.EditProfileActivity
import com.brivotor.app.profile.ui.organizationdetails.EditOrganizationDetailsActivity
import com.brivotor.app.profile.ui.relationship.RelationshipActivity
import app.connections.model.Connection
import identifiers.Identifier
import app.util.getUuidExtra
import app.util.putUuidExtra
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.profile.compose.RelationshipViewData
import users.User
import viewmodels.ViewModelFactories
import java.util.UUID

class ProfileActivity : AppCompatActivity() {

    /**
     * Read lazily from the launching intent's "connectionId" extra. It is null when that extra is
     * absent, which makes onCreate fall through to userId.
     */
    val connectionId: Identifier<Connection, UUID>? by lazy { intent.getUuidExtra("connectionId") }
    internal val userId: Identifier<User, UUID>? by lazy { intent.getUuidExtra("userId") }

    private val viewModel by viewModels<ProfileViewModel> { ViewModelFactories.create(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A connection id wins over a user id, so an intent carrying both extras shows a
        // connection profile. An intent with neither, such as the one from createIntent, becomes
        // UnknownProfile.
        val profile = when {
            connectionId != null -> ProfileSource.ConnectionProfile(connectionId!!)
            userId != null -> ProfileSource.NonConnectionUserProfile(userId!!)
            else -> ProfileSource.UnknownProfile
        }
        // The configuration is set before the lifecycle block below requests any refresh.
        viewModel.inputs.setConfiguration(ProfileViewModel.Configuration(profile))

        lifecycleScope.launch {
            // The block is cancelled when the activity drops below STARTED and rerun when it
            // returns. Events are handled only while the activity is started, and a refresh is
            // requested on every return to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // launchIn(this) runs the collector in the repeat block's scope, so it is
                // cancelled with that block.
                viewModel.outputs.events.onEach(::handleEvent).launchIn(this)

                launch {
                    viewModel.inputs.refreshProfile()
                }
            }
        }

        setContent {
            ProfileScreen(
                onBackPressed = { finish() },
                // The reference is kept across recompositions as long as the inputs stay the same
                onProfileEdit = viewModel.inputs.let { inputs ->
                    remember(inputs) { inputs::onEditActionClicked }
                },
                onOpenRelationship = ::onRelationshipClicked,
                onClick = {
                    startActivity(
                        Intent(
                            this@ProfileActivity,
                            EditOrganizationDetailsActivity::class.java,
                        ),
                    )
                },
                viewModel = viewModel,
            )
        }
    }

    /**
     * Each event starts one activity. The two connection editors receive the event's id as a
     * "connectionId" extra; the own-profile editor gets no extras.
     */
    private fun handleEvent(event: ProfileEvent) {
        when (event) {
            is ProfileEvent.NavigateToEditPersonConnection -> {
                val intent = Intent(
                    this@ProfileActivity,
                    PersonConnectionEditActivity::class.java,
                )
                intent.putUuidExtra("connectionId", event.id)
                startActivity(intent)
            }

            ProfileEvent.NavigateToEditProfile -> {
                startActivity(
                    Intent(
                        this@ProfileActivity,
                        EditProfileActivity::class.java,
                    ),
                )
            }

            is ProfileEvent.NavigateToEditOrganizationConnection -> {
                val intent = Intent(
                    this@ProfileActivity,
                    OrganizationConnectionEditActivity::class.java,
                )
                intent.putUuidExtra("connectionId", event.id)
                startActivity(intent)
            }
        }
    }

    private fun onRelationshipClicked(data: RelationshipViewData) {
        startActivity(
            Intent(this, RelationshipActivity::class.java).apply {
                // Both ids come from the tapped relationship data and travel as separate UUID
                // extras.
                putUuidExtra("relationshipId", data.id)
                putUuidExtra("connectionId", data.connectionId)
            },
        )
    }

    companion object {
        /** Opens the current user's own profile. */
        fun createIntent(context: Context): Intent = Intent(context, ProfileActivity::class.java)
    }
}
