/*
 * Hosts the project detail screen. It reads the project id from its launch intent, starts the view
 * model with it, collects state events in a coroutine and draws the Compose UI with click handlers
 * that point back at this activity. The view model and upload coordinator are created lazily, and
 * the coordinator's lifecycle observer is registered first in onCreate. createIntent builds the
 * matching launch intent.
 */
package com.brivotor.app.projects.ui.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.brivotor.app.documents.ui.upload.DocumentUploadCoordinator
import identifiers.Identifier
import intents.getIdentifierExtra
import intents.putIdentifierExtra
import java.util.UUID
import kotlinx.coroutines.launch
import app.projects.Project
import viewmodels.ViewModelFactories

class ProjectDetailActivity : AppCompatActivity() {

    var documentUploadDialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * Throws if the intent lacks the id extra, so the activity should be launched only through
     * createIntent.
     */
    private val projectId: Identifier<Project, UUID> by lazy {
        intent.getIdentifierExtra<Project, UUID>(KEY_PROJECT_ID)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Touching uploadCoordinator here creates it, and with it the view model it is given.
        uploadCoordinator.registerLifecycleObserver()

        viewModel.inputs.init(ProjectDetailViewModel.Arguments(projectId))

        // Runs in lifecycleScope, so event handling stops when the activity is destroyed.
        lifecycleScope.launch {
            handleStateEvent(
                projectDetailActivity = this@ProjectDetailActivity,
                viewModel = viewModel
            )
        }

        setContent {
            ProjectDetailUi(
                viewModel = viewModel,
                onUpClick = NavigateUpAction(this@ProjectDetailActivity),
                onPromptsNavigationClick = OpenPromptsAction(this@ProjectDetailActivity),
                onDocumentsNavigationClick = OpenDocumentsAction(this@ProjectDetailActivity),
                onInfoNavigationClick = OpenProjectInfoAction(this@ProjectDetailActivity),
                onNewDocumentClick = { handleUploadDocument(this@ProjectDetailActivity, it) },
                performNavigation = { handleLaunchPrompts(this@ProjectDetailActivity, it) },
                onConnectionAvatarClick = { openConnection(this@ProjectDetailActivity, it) }
            )
        }
    }

    internal val viewModel: ProjectDetailViewModel
            by viewModels(factoryProducer = { ViewModelFactories.create(this) })

    internal val uploadCoordinator: DocumentUploadCoordinator by lazy {
        DocumentUploadCoordinator(TAG, viewModel, this)
    }

    companion object {
        private const val KEY_PROJECT_ID = "projectId"
        private const val TAG = "ProjectDetailActivity"

        fun createIntent(
            fromActivity: Activity,
            projectId: Identifier<Project, UUID>
        ): Intent {
            // The id is stored under KEY_PROJECT_ID, the same key the lazy projectId reads back.
            return Intent(fromActivity, ProjectDetailActivity::class.java).apply {
                // Records which screen opened this one.
                putExtra("launchedFromQualifiedName", fromActivity::class.qualifiedName)
                putIdentifierExtra(KEY_PROJECT_ID, projectId)
            }
        }
    }
}
