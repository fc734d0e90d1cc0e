/*
 * Hosts the project creation flow in Compose. It reads the project id, result token and
 * configuration from the launching intent, passes them once to the view model in onCreate and then
 * draws ProjectCreationScreen. On each resume it checks the view model's screen result buffer for
 * a connection chosen on a related connection screen and forwards it as an input. Launcher.start
 * opens it for an existing project id with an empty connection list and no result token.
 */
package com.brivotor.app.projects.ui.creation

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.connections.model.Connection
import app.projects.Project
import app.projects.creation.ProjectCreationConfiguration
import identifiers.Identifier
import app.util.getUuidExtra
import app.util.putUuidExtra
import viewmodels.viewModelFactory

class ProjectCreationActivity : AppCompatActivity() {

    private val viewModel: ProjectCreationViewModel by viewModels { viewModelFactory(this) }

    /**
     * Read lazily from the intent on first access, so it is only resolved once the activity has
     * its intent.
     */
    internal val projectId by lazy {
        intent.getUuidExtra<Project>(PROJECT_ID_EXTRA)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // API 33 added a typed getParcelableExtra overload; older versions fall back to the
        // untyped call, which is deprecated and the reason for the suppression above.
        val configuration = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(
                CONFIGURATION_EXTRA,
                ProjectCreationConfiguration::class.java,
            )
        } else {
            // The !! makes onCreate throw if the configuration extra is missing; Launcher.start
            // and ProjectCreationLauncher both put one.
            intent.getParcelableExtra(CONFIGURATION_EXTRA)
        }!!

        // Configured before setContent, so the screen starts from a view model that already knows
        // the project, token and connection ids; resultToken is null when started through
        // Launcher.start.
        viewModel.inputs.configure(
            ProjectCreationViewModel.Configuration(
                projectId = projectId,
                resultToken = intent.getStringExtra(RESULT_TOKEN_EXTRA),
                connectionIds = configuration.connectionIds,
            ),
        )

        setContent {
            ProjectCreationScreen(
                viewModel = viewModel,
                onUpClick = ::finish,
                onCompleted = ::finish,
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Run on every resume so that a result left by a selection screen is handled when the user
        // comes back to this activity.
        processRelatedConnectionSelection()
    }

    private fun processRelatedConnectionSelection() {
        // take is called only when the token is present, and a null result is ignored, so a
        // missing or empty entry sends no selection.
        if (viewModel.screenResultBuffer.hasToken(KEY_FROM_RELATED_CONNECTION_SELECTION)) {
            viewModel.screenResultBuffer
                .take<Connection>(KEY_FROM_RELATED_CONNECTION_SELECTION)
                ?.let { relatedConnection ->
                    viewModel.inputs.connectionSelected(relatedConnection)
                }
        }
    }

    companion object {

        private const val PROJECT_ID_EXTRA = "projectId"
        private const val RESULT_TOKEN_EXTRA = "resultToken"
        private const val CONFIGURATION_EXTRA = "configuration"

        /**
         * Must match the key the related connection selection screen uses to write into the screen
         * result buffer.
         */
        private const val KEY_FROM_RELATED_CONNECTION_SELECTION = "projectCreation_relatedConnectionSelection"
    }

    object Launcher {

        fun start(
            fromActivity: Activity,
            projectId: Identifier<*, *>,
        ) {
            val intent = Intent(fromActivity, ProjectCreationActivity::class.java)
                .apply {
                    putUuidExtra(PROJECT_ID_EXTRA, projectId)
                    // The configuration extra is always put here with no connections, because
                    // onCreate requires it to be present.
                    putExtra(
                        CONFIGURATION_EXTRA,
                        ProjectCreationConfiguration(
                            connectionIds = emptyList(),
                        ),
                    )
                }

            fromActivity.startActivity(intent)
        }
    }
}
