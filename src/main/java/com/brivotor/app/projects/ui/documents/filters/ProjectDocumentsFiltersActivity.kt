/*
 * Shows the tag filter screen for one project. It reads the project id and an optional tag
 * hierarchy from the launching intent and configures the view model with them, and a FiltersScreen
 * presenter sets up the list. While the activity is at least started, it collects the view model's
 * events. A NavigateToDocuments event opens the documents screen for the same project with the
 * event's hierarchy. The toolbar's navigation button closes the activity.
 */
package com.brivotor.app.projects.ui.documents.filters

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import app.filters.FilterHost
import app.filters.FiltersScreen
import app.tags.flow.TagHierarchy
import app.util.getUuidExtra
import app.projects.Project
import viewmodels.ViewModelFactories
import app.binding.ActivityFiltersBinding
import app.binding.ContentFiltersBinding
import com.brivotor.app.projects.ui.documents.ProjectDocumentsActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ProjectDocumentsFiltersActivity : AppCompatActivity(), FilterHost {

    /**
     * This throws if the intent has no projectId extra, at its first use in onCreate.
     */
    private val projectId by lazy { checkNotNull(intent.getUuidExtra<Project>("projectId")) }
    @JvmField
    internal val tagHierarchy: Lazy<TagHierarchy?> = lazy {
        when {
            // From API 33 the typed getParcelableExtra overload is used, and older versions use
            // the deprecated untyped one. A missing extra gives null.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> intent.getParcelableExtra("tagHierarchy", TagHierarchy::class.java)
            else -> @Suppress("DEPRECATION") intent.getParcelableExtra<TagHierarchy>("tagHierarchy")
        }
    }

    private val binding by viewBinding { activity -> ActivityFiltersBinding.inflate(activity.layoutInflater) }
    private val contentBinding: ContentFiltersBinding by viewBinding { ContentFiltersBinding.bind(binding.root) }
    private val viewModel by viewModels<ProjectDocumentsFiltersViewModel> { ViewModelFactories.create(this) }

    private val presenter by lazy { FiltersScreen(this, viewModel) { contentBinding } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        viewModel.inputs.configure(ProjectDocumentsFiltersViewModel.Configuration(projectId, tagHierarchy.value))

        binding.toolbar.setNavigationOnClickListener { finish() }

        lifecycleScope.launch {
            // Collection starts again each time the activity reaches STARTED and is cancelled when
            // it stops, so events are not handled while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.outputs.events
                    .onEach(::handleEvent)
                    .launchIn(this)
            }
        }

        presenter.setupRecyclerView()
    }

    private fun handleEvent(event: ProjectDocumentsFiltersEvent) {
        when (event) {
            is ProjectDocumentsFiltersEvent.NavigateToDocuments -> ProjectDocumentsActivity.Launcher
                .start(this, projectId, event.tagHierarchy)
        }
    }

    companion object {
        @JvmField val companion = this
    }
}
