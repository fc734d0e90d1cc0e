/*
 * Screen for one connection's details, identified by a UUID carried in its launch intent. onCreate
 * inflates the layout, registers the document upload coordinator and configures the view model
 * with the connection id. It then sends toolbar and retry clicks to the view model's inputs and
 * sets the Epoxy binding controller's adapter on the recycler. A coroutine observes the view model
 * for the rest of the activity's life. Other screens open it through the Launcher companion, which
 * writes the id under the same extra key the activity reads.
 */
package com.brivotor.app.connectiondetail.ui.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog as d_2
import app.connections.model.Connection
import java.util.UUID
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.brivotor.android.getbusy.R
import com.brivotor.app.databinding.ActivityConnectionDetailBinding
import com.brivotor.app.databinding.ContentConnectionDetailBinding
import com.brivotor.app.documents.ui.upload.DocumentUploadCoordinator
import app.connectiondetail.ConnectionDetailViewData
import app.util.getUuidExtra
import app.util.putUuidExtra
import identifiers.Identifier
import kotlinx.coroutines.launch
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.ViewModelFactories

class ConnectionDetailActivity : AppCompatActivity() {
    /**
     * Last data shown on screen; onProfileVisibilityChanged reads its name for the toolbar title,
     * and while it is null the title stays empty.
     */
    var viewData: ConnectionDetailViewData? = null

    var progressDialog: d_2? = null

    /**
     * Read lazily from the intent; the !! throws if the activity was started without the
     * connectionId extra.
     */
    val connectionId: Identifier<Connection, UUID> by lazy { intent.getUuidExtra<Connection>(IntentExtraId)!! }

    val binding by viewBinding { activity: ComponentActivity ->
        ActivityConnectionDetailBinding.inflate(activity.layoutInflater)
    }

    /**
     * Binds to the root of the main binding instead of inflating, so the content views must be
     * part of the activity layout.
     */
    val contentBinding by viewBinding { _: ComponentActivity ->
        ContentConnectionDetailBinding.bind(binding.root)
    }

    val viewModel: ConnectionDetailViewModel by ViewModelLazy(
        ConnectionDetailViewModel::class,
        { viewModelStore },
        { ViewModelFactories.create(this) },
        { defaultViewModelCreationExtras }
    )

    /**
     * Lazy, so it is first built when onCreate sets the adapter. with(viewModel.inputs) makes the
     * inputs the nearest receiver for the unqualified callback names.
     */
    val bindingController: ConnectionDetailBindingController by lazy {
        with(viewModel.inputs) {
            ConnectionDetailBindingController(
                context = this@ConnectionDetailActivity,
                onProfileClicked = ::onViewProfileClicked,
                onProfileVisibilityChanged = ::onProfileVisibilityChanged,
                onTeamModeToggled = ::onTeamModeToggled,
                onContentTypeClicked = ::contentTypeClicked,
                onPromptCellClicked = { onPromptCellClicked(it) },
                onPromptCellStatusActionClicked = ::onPromptStatusActionClicked,
                onPromptCellCardActionClicked = { promptId, actionType ->
                    onPromptCardActionClicked(promptId, actionType)
                },
                onDocumentCellClicked = { cell ->
                    onDocumentCellClicked(cell)
                },
            )
        }
    }

    // Upload document UI ##################################################################

    internal val uploadCoordinator: DocumentUploadCoordinator by lazy {
        // The view model serves as the upload request handler, and the fixed key namespaces the
        // coordinator's saved state.
        DocumentUploadCoordinator(
            savedStateKey = "ConnectionDetailActivity",
            requestHandler = viewModel,
            activity = this@ConnectionDetailActivity
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated on first access here, so both bindings are usable for the rest
        // of onCreate.
        setContentView(binding.root)

        // Also creates the lazy coordinator, which keeps its setup inside onCreate.
        uploadCoordinator.registerLifecycleObserver()

        // Reading connectionId here makes a missing extra fail at creation.
        ConnectionDetailViewModel.Configuration(connectionId).also { configuration ->
            viewModel.inputs.configureWith(configuration)
        }

        binding.activityConnectionDetailToolbar.setNavigationOnClickListener { finish() }
        // Returning true marks the edit item as handled; other items are passed on and their
        // result is returned.
        binding.activityConnectionDetailToolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.activityConnectionDetailMenuItemEdit) {
                viewModel.inputs.didTapEditConnection()
                true
            } else {
                onToolbarItemClicked(menuItem)
            }
        }

        // Content
        contentBinding.contentConnectionDetailErrorRetryButton.setOnClickListener { viewModel.inputs.didTapRetryButton() }
        contentBinding.contentConnectionDetailRecycler.layoutManager = LinearLayoutManager(this)
        contentBinding.contentConnectionDetailRecycler.adapter = bindingController.adapter
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // remeasuring.
        contentBinding.contentConnectionDetailRecycler.setHasFixedSize(true)
        // Lets Epoxy report visibility changes of models in this list.
        EpoxyVisibilityTracker().attach(contentBinding.contentConnectionDetailRecycler)
        // Runs in lifecycleScope, so the observation is cancelled when the activity is destroyed.
        lifecycleScope.launch { ObserveViewModelAction(this@ConnectionDetailActivity)() }
    }

    /** Once the profile header scrolls away the toolbar shows the connection's name. */
    fun onProfileVisibilityChanged(isVisible: Boolean) {
        binding.activityConnectionDetailToolbar.title = if (isVisible) null else viewData?.nameText
    }

    /** The view model, by the name the Java toolbar listener (app/connectiondetail/MultiActionListener) calls. */
    fun viewModel(): ConnectionDetailViewModel = viewModel

    companion object Launcher {
        /**
         * Exposes the Launcher object to Java as a static field named companion.
         */
        @JvmField val companion = this
        /**
         * Key shared by createIntent and the connectionId read, so the two must stay the same.
         */
        private const val IntentExtraId = "connectionId"

        fun start(
            fromActivity: Activity,
            connectionId: Identifier<*, *>,
            includeLaunchedFrom: Boolean,
        ) {
            fromActivity.startActivity(createIntent(fromActivity, connectionId, includeLaunchedFrom))
        }

        fun createIntent(
            fromActivity: Activity,
            connectionId: Identifier<*, *>,
            includeLaunchedFrom: Boolean,
        ): Intent = Intent(fromActivity, ConnectionDetailActivity::class.java).apply {
            // Records the caller's fully qualified class name; for a local or anonymous activity
            // class, qualifiedName is null.
            if (includeLaunchedFrom) {
                putExtra("launchedFromQualifiedName", fromActivity::class.qualifiedName)
            }
            // Stored with putUuidExtra so getUuidExtra can read it back as an Identifier.
            putUuidExtra(IntentExtraId, connectionId)
        }
    }
}
