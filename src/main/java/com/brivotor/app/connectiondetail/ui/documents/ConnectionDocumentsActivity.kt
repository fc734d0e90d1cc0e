/*
 * Shows a connection's documents in a searchable, filterable list, taking the connection id, team
 * mode and optional tag hierarchy from the launching intent. onCreate hands these to the view
 * model as one configuration, wires the toolbar, search view and recycler, then collects the view
 * model's view state and renders it through the Epoxy binding controller. The filters cell and the
 * error retry button both open the filters screen with the same three values. An upload
 * coordinator backed by the view model is registered in onCreate and also exposed through a lazy
 * holder for a Java listener.
 */
package com.brivotor.app.connectiondetail.ui.documents

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivotor.app.connectiondetail.ui.documents.filters.ConnectionDocumentsFiltersActivity
import com.brivotor.app.databinding.ActivityConnectionDocumentsBinding
import com.brivotor.app.databinding.ContentConnectionDocumentsBinding
import com.brivotor.app.documents.ui.upload.DocumentUploadCoordinator
import app.connections.model.Connection
import extensions.android.putEnumExtra
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.launch
import app.tags.flow.TagHierarchy
import app.util.getUuidExtra
import app.util.putUuidExtra
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.viewModelFactory
import app.views.ViewState
import app.connectiondetail.ConnectionDetailVisibilityMode

class ConnectionDocumentsActivity : AppCompatActivity() {
    /**
     * A required extra: the !! makes a missing id throw on first read, which happens in onCreate
     * when the configuration is built.
     */
    internal val connectionId: Identifier<Connection, UUID> by lazy {
        intent.getUuidExtra("connectionId")!!
    }
    /**
     * As with connectionId, an absent extra throws when first read; an ordinal past the end of the
     * enum's values throws an index error.
     */
    private val teamMode: ConnectionDetailVisibilityMode by lazy {
        // The team mode is passed as its ordinal; a negative value means it is missing.
        val ordinal = intent.extras?.getInt("teamMode", -1)
        (if (ordinal != null && ordinal >= 0) ConnectionDetailVisibilityMode.values()[ordinal] else null)!!
    }
    /**
     * Kept as a public holder so other code can read it; the private property below delegates to
     * it, so both share one read of the intent.
     */
    @JvmField
    internal val tagHierarchyDelegate: Lazy<TagHierarchy?> = lazy {
        // The typed getParcelableExtra exists only from API 33, so older releases use the
        // deprecated untyped form. Either way, a missing hierarchy yields null, which is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("tagHierarchy", TagHierarchy::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<TagHierarchy>("tagHierarchy")
        }
    }
    private val tagHierarchy: TagHierarchy? by tagHierarchyDelegate

    internal val binding: ActivityConnectionDocumentsBinding by viewBinding { activity ->
        ActivityConnectionDocumentsBinding.inflate(activity.layoutInflater)
    }

    /**
     * Binds the content layout from the activity binding's root instead of inflating a second
     * tree, so both bindings point into one view hierarchy.
     */
    internal val contentBinding: ContentConnectionDocumentsBinding by viewBinding {
        ContentConnectionDocumentsBinding.bind(binding.root)
    }

    val viewModel: ConnectionDocumentsViewModel by viewModels { viewModelFactory(this) }

    /**
     * The filters cell opens the filters screen, and a tapped document cell passes its view data
     * to the view model's inputs.
     */
    private val bindingController: ConnectionDocumentsBindingController by lazy {
        ConnectionDocumentsBindingController(
            context = this,
            onFiltersCellClicked = { filtersClicked() },
            onDocumentCellClicked = { viewModel.inputs.onDocumentClicked(it) }
        )
    }

    /** The upload progress dialog while one is shown (the dismiss listener clears it). */
    @JvmField
    var appCompatDelegate: androidx.appcompat.app.AlertDialog? = null

    /** The view model, as the Java dialog listeners read it. */
    fun viewModel(): ConnectionDocumentsViewModel = viewModel

    /** The documents list's controller, as the view model observer renders into it. */
    internal val controller: ConnectionDocumentsBindingController get() = bindingController

    private val uploadCoordinator by lazy {
        DocumentUploadCoordinator(
            tag = "ConnectionDocumentsActivity",
            documentUploader = viewModel,
            activity = this
        )
    }

    /** The upload coordinator's lazy holder, as the Java create-popup listener (app/connectiondetail/MultiActionListener) reads it. */
    @JvmField
    internal val uploadCoordinatorDelegate: Lazy<DocumentUploadCoordinator> = lazy { uploadCoordinator }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // Registered inside onCreate, so the coordinator observes the lifecycle from creation
        // onward.
        uploadCoordinator.registerLifecycleObserver()

        // The configuration is accepted before the observers below are launched.
        viewModel.inputs.accept(
            ConnectionDocumentsViewModel.Configuration(connectionId, teamMode, tagHierarchy)
        )

        with(binding) {
            activityConnectionDocumentsToolbar.setNavigationOnClickListener { finish() }
            // The create action anchors the upload sources popup (file, photo, video) to itself.
            activityConnectionDocumentsToolbar.setOnMenuItemClickListener(app.clicks.DispatchingListener(1, this@ConnectionDocumentsActivity))
            activityConnectionDocumentsSearchView.setOnQueryTextListener(
                DocumentsQueryTextListener(this@ConnectionDocumentsActivity)
            )
        }
        with(contentBinding) {
            contentConnectionDocumentsErrorRetryButton.setOnClickListener { filtersClicked() }
            contentConnectionDocumentsRecycler.layoutManager = LinearLayoutManager(this@ConnectionDocumentsActivity)
            // Tells the recycler that content changes never change its own size, so it can skip
            // some layout passes.
            contentConnectionDocumentsRecycler.setHasFixedSize(true)
            contentConnectionDocumentsRecycler.adapter = bindingController.adapter
        }

        // Toolbar (title, create action), upload progress and events while started, with a sync each time.
        lifecycleScope.launch { observeViewModelCoroutine() }
        // This collection runs for the whole lifecycleScope, not only while started, so state
        // updates are rendered even while the activity is stopped.
        lifecycleScope.launch {
            viewModel.outputs.viewState.collect {
                when (it) {
                    is ViewState.Presenting -> {
                        with(contentBinding) {
                            // Showing data hides any error view left by an earlier error state.
                            contentConnectionDocumentsError.isVisible = false
                            contentConnectionDocumentsRecycler.isVisible = true
                        }
                        bindingController.setData(it.data)
                        // The search field shows once the connection has documents.
                        binding.activityConnectionDocumentsSearchContainer.isVisible = it.viewData.isSearchVisible
                    }
                    is ViewState.Loading -> Unit
                    is ViewState.Error -> {
                        // Clearing the data empties the list before the error view takes its
                        // place.
                        bindingController.setData(null)
                        with(contentBinding) {
                            contentConnectionDocumentsError.isVisible = true
                            contentConnectionDocumentsErrorTitle.text = it.message
                            contentConnectionDocumentsRecycler.isVisible = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the filters screen with the same connection id, team mode and tag hierarchy this
     * activity received.
     */
    private fun filtersClicked() {
        ConnectionDocumentsFiltersActivity.Navigator.start(
            this,
            connectionId,
            teamMode,
            tagHierarchy
        )
    }

    /**
     * The navigator field exposes this companion to Java as a static field.
     */
    companion object Navigator {
        @JvmField val navigator = this

        fun start(
            activity: AppCompatActivity,
            connectionId: Identifier<Connection, UUID>,
            teamMode: ConnectionDetailVisibilityMode,
            tagHierarchy: TagHierarchy?
        ) {
            val intent = Intent(activity, ConnectionDocumentsActivity::class.java)
            intent.putUuidExtra("connectionId", connectionId)
            // This must store the ordinal as an int, because that is what the teamMode property
            // reads back.
            intent.putEnumExtra("teamMode", teamMode)
            // A null hierarchy is put as is, so the reader gets null back.
            intent.putExtra("tagHierarchy", tagHierarchy)
            activity.startActivity(intent)
        }
    }
}
