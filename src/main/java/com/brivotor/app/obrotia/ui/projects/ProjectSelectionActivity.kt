/*
 * Screen where the user picks projects. In onCreate it reads the already-applied project ids and
 * the result token from the intent and stores them as view model configuration. It then wires the
 * toolbar and the list, and starts an observer coroutine. List clicks reach the view model inputs
 * through ProjectClickedReference and CreateProjectClickListener. When a project is created from
 * here, onResume takes its id from the screen result buffer under the shared token and toggles it
 * as selected.
 */
package com.brivotor.app.obrotia.ui.projects

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import app.binding.CoordinatorToolbarBinding17 as ActivityProjectSelectionBinding
import viewmodels.viewModelFactory
import databinding.ContentProjectSelectionBinding
import identifiers.Identifier
import kotlinx.coroutines.launch
import app.projects.Project
import java.util.UUID

class ProjectSelectionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Each string becomes a UUID identifier. Duplicates collapse in the set, and a string not
        // in UUID form makes fromString throw.
        val appliedProjects = intent.getStringArrayListExtra(APPLIED_PROJECTS)!!.map { Identifier<Project, UUID>(UUID.fromString(it)) }.toSet()
        val resultToken = intent.getStringExtra(RESULT_TOKEN)!!
        viewModel.configurationState.value = ProjectSelectionViewModel.Configuration(
            resultToken = resultToken,
            appliedProjects = appliedProjects
        )

        // listen to menu clicks
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Every toolbar menu item acts as save, and returning true marks the click as handled.
        binding.toolbar.setOnMenuItemClickListener {
            viewModel.inputs.saveClicked()
            true
        }

        // config recycler view
        val layoutManager = LinearLayoutManager(this)
        contentBinding.contentProjectSelectionRecycler.layoutManager = layoutManager
        // Reading value here creates the lazy controller, which reads viewModel.inputs.
        contentBinding.contentProjectSelectionRecycler.adapter = adapterController.value.adapter
        contentBinding.contentProjectSelectionRecycler.setHasFixedSize(true)
        contentBinding.contentProjectSelectionRecycler.setOnClickListener { viewModel.inputs.saveClicked() }

        // The observer runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            ProjectSelectionObserver(this@ProjectSelectionActivity).observe()
        }
    }

    val viewModel: ProjectSelectionViewModel by viewModels { viewModelFactory(this) }

    internal val binding: ActivityProjectSelectionBinding by viewBinding { activity ->
        ActivityProjectSelectionBinding.inflate(activity.layoutInflater)
    }

    internal val contentBinding: ContentProjectSelectionBinding by viewBinding {
        ContentProjectSelectionBinding.bind(binding.root)
    }

    /**
     * Lazy, so the controller, which needs this activity and the view model, is built on first use
     * in onCreate rather than when the activity is constructed.
     */
    internal val adapterController = lazy {
        ProjectSelectionBindingController(
            context = this,
            onProjectCellClicked = ProjectClickedReference(viewModel.inputs),
            onCreateClicked = CreateProjectClickListener(this)
        )
    }

    override fun onResume() {
        super.onResume()
        val inputs = viewModel.inputs
        val buffer = viewModel.screenResultBuffer
        val createProjectToken = "projectSelection_createProject"
        // select a project that was just created from this screen
        if (buffer.hasToken(createProjectToken)) {
            buffer.take<Identifier<Project, UUID>>(createProjectToken)?.let { newProject ->
                inputs.onProjectClicked(projectToToggle = newProject)
            }
        }
    }

    companion object {
        @JvmField val companion = this

        private const val APPLIED_PROJECTS = "appliedProjects"
        private const val RESULT_TOKEN = "resultToken"

        /**
         * Project ids travel as UUID strings in an ArrayList extra, which is the form that
         * onCreate parses back into identifiers.
         */
        fun start(fromActivity: Activity, appliedProjects: List<Identifier<Project, UUID>>, resultToken: String?) {
            val intent = Intent(fromActivity, ProjectSelectionActivity::class.java)
            val appliedProjectIds = appliedProjects.map { it.value.toString() }
            intent.putStringArrayListExtra(APPLIED_PROJECTS, ArrayList(appliedProjectIds))
            intent.putExtra(RESULT_TOKEN, resultToken)
            fromActivity.startActivity(intent)
        }
    }
}
