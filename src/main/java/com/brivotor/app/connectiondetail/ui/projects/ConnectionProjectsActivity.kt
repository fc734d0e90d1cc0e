/*
 * Hosts the project list for one connection. It reads the connection id from its launch intent,
 * gives it to the view model as a Configuration, and renders ConnectionProjectsUi, which turns
 * each navigation request into an activity start. createIntent writes the extra that connectionId
 * later reads, so both must use the same key.
 */
package com.brivotor.app.connectiondetail.ui.projects

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.brivotor.app.connectiondetail.ui.projects.ConnectionProjectsViewModel.Configuration
import com.brivotor.app.projects.ui.detail.ProjectDetailActivity
import app.util.getUuidExtra
import app.util.putUuidExtra
import android.app.Activity
import android.content.Intent
import app.connections.model.Connection
import identifiers.Identifier
import java.util.UUID
import app.navigation.NavigationUtils
import viewmodels.ViewModelFactories

class ConnectionProjectsActivity : AppCompatActivity() {
    /**
     * Read lazily, on first use in onCreate; the !! makes a missing "connectionId" extra throw
     * instead of continuing with no connection.
     */
    val connectionId by lazy {
        intent.getUuidExtra<Connection>("connectionId")!!
    }

    private val viewModel by viewModels<ConnectionProjectsViewModel> {
        ViewModelFactories.create(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContent, so the configuration is already in place when the composed UI
        // starts collecting the view model's state.
        viewModel.projectsState.value = Configuration(connectionId)

        setContent {
            ConnectionProjectsUi(
                viewModel = viewModel,
                onUpClick = { NavigationUtils.navigateUp(this, supportParentActivityIntent) },
                performNavigation = { state ->
                    when (state) {
                        // Empty means no navigation is pending, so nothing is started.
                        ProjectsScreen.Empty -> {}
                        is ProjectsScreen.ProjectDetail -> {
                            ProjectDetailActivity.createIntent(this, state.projectId)
                                .also(::startActivity)
                        }
                    }
                }
            )
        }

    }

    companion object {
        /**
         * The "connectionId" key here must match the key the connectionId property reads.
         */
        fun createIntent(fromActivity: Activity, connectionId: Identifier<Connection, UUID>): Intent =
            Intent(fromActivity, ConnectionProjectsActivity::class.java).apply { putUuidExtra("connectionId", connectionId) }
    }
}
