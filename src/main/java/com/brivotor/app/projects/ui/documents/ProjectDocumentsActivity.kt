/*
 * Shows a project's documents, optionally narrowed to a tag hierarchy, using the "connectionId"
 * and "tagHierarchy" intent extras. onCreate passes both to the view model as its configuration.
 * It then wires the toolbar, search field, retry button and list, and collects viewData into the
 * Epoxy controller and the loading and error views. Search text goes to viewModel.queryFlow on
 * each change, and document taps go straight to viewModel.inputs. Adding a document opens
 * DocumentSourcesDialogFragment, whose choice returns through onSourceSelected to the upload
 * coordinator. The render functions and handleEvent turn toolbar data, view state, upload state
 * and events into views, a progress dialog and screen launches.
 */
package com.brivotor.app.projects.ui.documents

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.SearchView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivotor.android.getbusy.R
import com.brivotor.app.documents.ui.upload.DocumentUploadCoordinator
import com.brivotor.app.projects.ui.documents.filters.ProjectDocumentsFiltersActivity
import app.binding.SearchToolbarHolder as ActivityProjectDocumentsBinding
import com.brivotor.app.databinding.ContentProjectDocumentsBinding
import identifiers.Identifier
import app.projects.Project
import java.util.UUID
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.tags.flow.TagHierarchy
import app.util.getUuidExtra
import app.util.putUuidExtra
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.ViewModelFactories
import android.widget.ProgressBar
import app.connectiondetail.documents2.UploadState
import app.projects.documents.ProjectDocumentsViewData
import app.projects.documents.ToolbarViewData
import app.views.ViewState
import com.brivotor.app.documents.ui.create.DocumentCreationActivity
import com.brivotor.app.documents.ui.create.DocumentCreationConfiguration
import com.brivotor.app.documents.ui.detail.DocumentDetailActivity
import dialogs.AppDialogBuilder
import app.connectiondetail.documents2.DocumentSourceType
import app.connectiondetail.documents2.DocumentSourcesDialogFragment

/**
 * Documents list screen for a project. Filters live on the [ProjectDocumentsFiltersActivity] screen; tapping the
 * filters cell above the documents opens that screen.
 */
class ProjectDocumentsActivity : AppCompatActivity(), DocumentSourcesDialogFragment.OnSourceSelectedListener {

    /**
     * Upload progress dialog, created on the first InProgress state and kept so later states
     * update the same dialog instead of stacking new ones.
     */
    private var dialog: androidx.appcompat.app.d_2? = null

    /**
     * Its root becomes the content view in onCreate, and contentBinding binds inside that root, so
     * this binding must exist first.
     */
    private val binding by viewBinding { activity ->
        ActivityProjectDocumentsBinding.inflate(activity.layoutInflater)
    }

    private val contentBinding by viewBinding {
        // Binds inside the same root as binding, so both bindings refer to one view tree.
        ContentProjectDocumentsBinding.bind(binding.root)
    }

    /**
     * Read on first use; the !! throws if the extra is missing, which invoke prevents by always
     * putting it.
     */
    val connectionId by lazy { intent.getUuidExtra<Project>("connectionId")!! }

    val tagHierarchy by lazy {
        (if (Build.VERSION.SDK_INT >= 33) {
            // The typed getParcelableExtra exists from API 33; older versions use the untyped call
            // and the cast below. The result is null when no hierarchy was passed.
            intent.getParcelableExtra("tagHierarchy", TagHierarchy::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("tagHierarchy")
        }) as TagHierarchy?
    }

    val viewModel: ProjectDocumentsViewModel by viewModels { ViewModelFactories.create(this) }

    /**
     * Lazy, so it is built on first use in onCreate; filter taps open the filters screen, and
     * document taps go to the view model.
     */
    private val bindingController by lazy {
        ProjectDocumentsBindingController(
            context = this,
            onFiltersCellClicked = ::filtersClicked,
            onDocumentCellClicked = viewModel.inputs::onDocumentCellClicked,
        )
    }

    // The lazy itself, as the Java menu dispatcher reads it.
    @JvmField
    val uploadCoordinatorLazy: Lazy<DocumentUploadCoordinator> = lazy {
        // Built on first access, through either uploadCoordinator or the exposed lazy, so both
        // share one instance.
        DocumentUploadCoordinator(
            TAG,
            viewModel,
            this,
        )
    }

    private val uploadCoordinator: DocumentUploadCoordinator by uploadCoordinatorLazy

    // Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        uploadCoordinator.registerLifecycleObserver()

        // Inputs
        viewModel.configurationFlow.value = ProjectDocumentsViewModel.Configuration(connectionId, tagHierarchy)

        binding.activityProjectDocumentsToolbar.setNavigationOnClickListener {
            finish()
        }
        // Only the search item is handled here; returning false lets other items fall through. The
        // add item gets its own listener below, which Android calls before this one.
        binding.activityProjectDocumentsToolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.menuProjectDocumentsSearch) {
                // De-iconifying expands the search view and focuses its text field.
                binding.activityProjectDocumentsSearchView.isIconified = false
                true
            } else {
                false
            }
        }
        binding.activityProjectDocumentsSearchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Nothing more to do on submit, because each text change already updated the
                    // query; true marks it handled.
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Trimmed, so "  plan " and "plan" give the same query.
                    viewModel.queryFlow.update { newText.trim() }
                    return true
                }
            }
        )

        // UI
        contentBinding.contentProjectDocumentsErrorRetryButton.setOnClickListener {
            // Lets the view model retry after an error is shown.
            viewModel.retryFlow.triggerEvent()
        }

        contentBinding.contentProjectDocumentsRecycler.run {
            layoutManager = LinearLayoutManager(this@ProjectDocumentsActivity)
            // Item changes never resize the RecyclerView itself, so it can skip a full relayout.
            setHasFixedSize(true)
            adapter = bindingController.adapter
        }

        // Adding a document (while the project is active): photo, video or file, then its upload.
        binding.activityProjectDocumentsToolbar.menu.findItem(R.id.menuProjectDocumentsAdd)?.setOnMenuItemClickListener {
            // The chosen source comes back to onSourceSelected, because this activity implements
            // the dialog's listener.
            DocumentSourcesDialogFragment().show(supportFragmentManager, "DocumentSourcesDialogFragment")
            true
        }

        // Outputs
        // Toolbar, upload progress and events while the screen is started (and a sync each time).
        lifecycleScope.launch { observeViewModelCoroutine(this@ProjectDocumentsActivity) }
        lifecycleScope.launch {
            // Each emission rebuilds the list models and updates the loading and error views. The
            // error block and retry button show exactly when errorMessage is non-null; null hides
            // both.
            viewModel.outputs.viewData.collect { viewData ->
                bindingController.setData(viewData)

                contentBinding.contentProjectDocumentsLoading.isVisible = viewData.state.isLoading
                contentBinding.contentProjectDocumentsErrorTitle.text = viewData.state.errorMessage
                contentBinding.contentProjectDocumentsErrorRetryButton.isGone = viewData.state.errorMessage == null
                contentBinding.contentProjectDocumentsError.isVisible = viewData.state.errorMessage != null
            }
        }
    }

    /**
     * Covers all three sources; each starts the coordinator's capture or pick flow.
     */
    override fun onSourceSelected(source: DocumentSourceType) {
        when (source) {
            DocumentSourceType.CAMERA_PHOTO -> uploadCoordinator.captureImage()
            DocumentSourceType.CAMERA_VIDEO -> uploadCoordinator.captureVideo()
            DocumentSourceType.FILE -> uploadCoordinator.pickFile()
        }
    }

    /** The title of the tag level or of the documents; the add action while the project is active. */
    internal fun renderToolbar(viewData: ToolbarViewData) {
        binding.activityProjectDocumentsToolbar.title = viewData.title
        // The safe call skips the update if the menu has no add item.
        binding.activityProjectDocumentsToolbar.menu.findItem(R.id.menuProjectDocumentsAdd)?.isVisible = viewData.isCreateVisible
    }

    /** The search field shows once the project has documents. */
    internal fun renderViewState(viewState: ViewState<ProjectDocumentsViewData>) {
        // Hidden while loading or on error; shown only in Presenting when the view data marks
        // search as visible.
        binding.activityProjectDocumentsSearchContainer.isVisible =
            viewState is ViewState.Presenting && viewState.viewData.isSearchVisible
    }

    /** A progress dialog while a document uploads; the cancel button stops the upload. */
    internal fun renderDocumentUploadState(state: UploadState) {
        when (state) {
            // Idle only dismisses; the dialog object stays in dialog and the next InProgress shows
            // it again.
            UploadState.Idle -> dialog?.dismiss()
            is UploadState.InProgress -> {
                // Built and shown on the first InProgress, with that state's title and message. It
                // is not cancelable, so only the cancel button ends it, and that button cancels
                // viewModel.uploadJob.
                val shown = dialog ?: AppDialogBuilder(this).apply {
                    setTitle(state.title)
                    setMessage(state.message)
                    setProgressView()
                    setNegativeButton(R.string.alert_action_cancel) { _, _ -> viewModel.uploadJob?.cancel() }
                    setCancelable(false)
                }.show().also { dialog = it }
                // Shows the kept dialog again after an Idle dismissed it.
                if (!shown.isShowing) shown.show()
                // progressFraction is scaled to bar.max, so 0.42 with a max of 100 gives 42; toInt
                // truncates.
                shown.findViewById<ProgressBar>(R.id.dialogProgressBar)?.let { bar ->
                    bar.progress = (state.progressFraction * bar.max).toInt()
                }
            }
        }
    }

    /**
     * The detail screen gets only the document id. The creation screen gets the uploaded
     * document's id and token, no first list entries, this project as the only connection, and the
     * event's tag ids.
     */
    internal fun handleEvent(event: ProjectDocumentsEvent) {
        when (event) {
            is ProjectDocumentsEvent.LaunchDocumentDetail -> startActivity(
                Intent(this, DocumentDetailActivity::class.java).apply { putUuidExtra("documentId", event.documentId) },
            )
            // The uploaded document is completed (title, relations) on the creation screen, in this
            // project and with the tags of the level shown.
            is ProjectDocumentsEvent.LaunchDocumentCreation -> DocumentCreationActivity.start(
                this,
                DocumentCreationConfiguration(
                    DocumentCreationConfiguration.DocumentInput.ExistingDocument(event.documentId, event.documentToken),
                    emptyList(), listOf(connectionId), event.tagIds,
                ),
            )
        }
    }

    /**
     * Opens the filters screen for the same project and tag hierarchy; there the id goes under
     * "projectId", not "connectionId".
     */
    private fun filtersClicked() {
        startActivity(Intent(this, ProjectDocumentsFiltersActivity::class.java).apply {
            putUuidExtra("projectId", connectionId)
            putExtra("tagHierarchy", tagHierarchy)
        })
    }

    companion object {
        private const val TAG = "ProjectDocumentsActivity"

        /**
         * Lets callers write ProjectDocumentsActivity(activity, id) as if constructing, but it
         * starts the activity and returns Unit. tagHierarchy defaults to null and is put as an
         * extra even when null.
         */
        operator fun invoke(
            fromActivity: AppCompatActivity,
            projectId: Identifier<Project, UUID>,
            tagHierarchy: TagHierarchy? = null,
        ) {
            val intent = Intent(fromActivity, ProjectDocumentsActivity::class.java).apply {
                putUuidExtra("connectionId", projectId)
                putExtra("tagHierarchy", tagHierarchy)
            }
            fromActivity.startActivity(intent)
        }

        /** Opens the documents of the project (all of them: no tag chosen). */
        fun start(fromActivity: AppCompatActivity, projectId: Identifier<Project, UUID>, tagHierarchy: TagHierarchy?) =
            invoke(fromActivity, projectId, tagHierarchy)
    }

    /** Opens the documents screen of a project, narrowed to a tag hierarchy (from the filters). */
    object Launcher {
        /**
         * Same as the companion's start; both delegate to invoke with the given hierarchy.
         */
        fun start(fromActivity: AppCompatActivity, projectId: Identifier<Project, UUID>, tagHierarchy: TagHierarchy?) =
            ProjectDocumentsActivity(fromActivity, projectId, tagHierarchy)
    }
}
