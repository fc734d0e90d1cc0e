/*
 * Hosts the document detail screen. It reads the document id from the launching intent, hands that
 * id to the view model as its configuration, and renders the Compose UI. New-version uploads start
 * from a source-picker dialog, whose choice goes to a lazily built upload coordinator. While the
 * activity is started, the view model's detail state drives a progress dialog. On each resume it
 * reads connection, project and tag selections from the view model's screen result buffer. It
 * turns each one into a document update request that merges the picked ids with the document's
 * current ones.
 */
package com.brivotor.app.documents.ui.detail

import dialogs.AppDialogBuilder as ProgressDialogBuilder
import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.android.getbusy.R
import com.brivotor.app.documents.model.remote.DocumentDetailsRequestRemoteDto
import app.connectiondetail.documents2.DocumentSourceType
import app.connectiondetail.documents2.DocumentSourcesDialogFragment
import app.connectiondetail.documents2.UploadState as DocumentUploadState
import com.brivotor.app.documents.ui.upload.DocumentUploadCoordinator
import app.connections.model.Connection
import app.connectiondetail.documents.DialogClickListener
import app.connectiondetail.documents.DialogDismissListener
import identifiers.Identifier
import app.util.getUuidExtra
import app.documents.model.Document
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.projects.Project
import app.tags.flow.Tag
import viewmodels.ViewModelFactories

class DocumentDetailActivity : AppCompatActivity(), DocumentSourcesDialogFragment.OnSourceSelectedListener {
    
    /**
     * Built through the shared factory on first access. The upload coordinator below also uses it
     * as its request handler.
     */
    val viewModel: DocumentDetailViewModel by viewModels { ViewModelFactories.create(this) }
    
    /**
     * Kept across upload updates so that every InProgress state reuses one dialog. Idle dismisses
     * the dialog but leaves this reference set, so a later upload shows the same instance again.
     */
    @JvmField
    var progressDialog: AlertDialog? = null

    /**
     * Built lazily on first use in onCreate, once the activity exists, because it needs both the
     * activity and the view model.
     */
    private val uploadCoordinator by lazy {
        DocumentUploadCoordinator(
            savedStateKey = "DocumentDetailActivity",
            requestHandler = viewModel,
            activity = this
        )
    }
    
   /**
    * Each picked source maps to one coordinator action: photo capture, video capture or file
    * picking.
    */
   override fun onSourceSelected(type: DocumentSourceType) {
        when (type) {
            DocumentSourceType.CAMERA_PHOTO -> uploadCoordinator.captureImage()
            DocumentSourceType.CAMERA_VIDEO -> uploadCoordinator.captureVideo()
            DocumentSourceType.FILE -> uploadCoordinator.pickFile()
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Wired up in onCreate, before any source choice can call the capture or pick methods. The
        // intent must carry a documentId extra, because the !! below throws if it is missing.
        uploadCoordinator.registerLifecycleObserver()
        
        // Get document ID from intent
        val documentId = intent.getUuidExtra<Document>("documentId")!!
        
        // Configure ViewModel
        viewModel.configurationState.value = DocumentDetailViewModel.Configuration(documentId)
        
        // Observe upload state while the activity is started
        lifecycleScope.launch {
            // Collection runs only while STARTED. It is cancelled on stop and restarted on start,
            // so the dialog is not touched while the activity is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // launchIn(this) starts the collector in the repeatOnLifecycle scope, so the
                // collector is cancelled along with that scope.
                viewModel.outputs.detailState
                    .onEach(this@DocumentDetailActivity::renderDocumentUploadState)
                    .launchIn(this)
            }
        }
        
        // Set up Compose content
        setContent {
            // Up navigation finishes the activity, and the new-version action opens the source
            // picker.
            DocumentDetailUi(
                viewModel = viewModel,
                onUpClick = ::finish,
                onNewVersionClick = ::onNewVersionClicked
            )
        }
    }
    
    /**
     * Runs on every resume. Selections written to the buffer while a picker screen was in front
     * are applied when this screen returns.
     */
    override fun onResume() {
        super.onResume()
        
        // Check for screen result buffer updates
        with(viewModel.inputs) {
            with(viewModel.screenResultBuffer) {
                // A result is read only if its token is present. Nothing is sent when it is null
                // or when the document details are not loaded yet.
                if (hasToken("documentDetail_relatedConnectionSelection")) {
                    val selectedConnection = take<Connection>("documentDetail_relatedConnectionSelection")
                    if (selectedConnection != null) {
                        // The chosen connection's key is appended to the current ids: existing [A,
                        // B] with C picked gives [A, B, C].
                        viewModel.documentDetails?.let { details ->
                            updateDocumentAfterRelationsAdded(
                                DocumentDetailsRequestRemoteDto.RequestFactory.fromDocumentWithConnections(
                                    document = details.document,
                                    connectionIds = details.document.connectionIds + selectedConnection.key
                                )
                            )
                        }
                    }
                }
            }
        }
        
        with(viewModel.inputs) {
            with(viewModel.screenResultBuffer) {
                if (hasToken("documentDetail_projectSelection")) {
                    val projectIds = take<Collection<Identifier<Project, java.util.UUID>>>("documentDetail_projectSelection")
                    if (projectIds != null) {
                        // Picked project ids come first, then the document's current ones: picked
                        // [P3] with existing [P1, P2] gives [P3, P1, P2].
                        viewModel.documentDetails?.let { details ->
                            updateDocumentAfterRelationsAdded(
                                DocumentDetailsRequestRemoteDto.RequestFactory.fromDocumentWithProjects(
                                    document = details.document,
                                    projectIds = (projectIds + details.document.projectIds).toList()
                                )
                            )
                        }
                    }
                }
            }
        }
        
        with(viewModel.inputs) {
            with(viewModel.screenResultBuffer) {
                if (hasToken("documentDetail_tagSelection")) {
                    val tags = take<Collection<Tag>>("documentDetail_tagSelection")
                    if (tags != null) {
                        viewModel.documentDetails?.let { details ->
                            val existingTagIds = details.document.explicitTags.map { it.tagId }
                            val newTagIds = tags.map { it.tagId }
                            updateDocumentAfterRelationsAdded(
                                DocumentDetailsRequestRemoteDto.RequestFactory.fromDocumentWithTags(
                                    document = details.document,
                                    tagIds = newTagIds + existingTagIds
                                )
                            )
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Shows the source picker. The chosen source arrives through onSourceSelected, which this
     * activity implements as the dialog's listener interface.
     */
    private fun onNewVersionClicked() {
        DocumentSourcesDialogFragment().show(supportFragmentManager, "DocumentSourcesDialogFragment")
    }
    
    private fun renderDocumentUploadState(state: DocumentUploadState) {
        when (state) {
            // Idle dismisses any open dialog. When no dialog exists yet, the null check skips the
            // call.
            DocumentUploadState.Idle -> {
                progressDialog?.dismiss()
            }
            
            is DocumentUploadState.InProgress -> {
                // The builder runs only when no dialog exists, so the title and message come from
                // the first InProgress state.
                progressDialog = progressDialog ?: ProgressDialogBuilder(this).apply {
                    setTitle(state.title)
                    setMessage(state.message)
                    setProgressView()
                    setNegativeButton(R.string.alert_action_cancel, DialogClickListener(1, this@DocumentDetailActivity))
                    // The dialog is not cancelable, so back presses and outside touches cannot
                    // close it. The cancel button and the dismiss listener both report to this
                    // activity.
                    setCancelable(false)
                    setOnDismissListener(DialogDismissListener(1, this@DocumentDetailActivity))
                }.create()
                // The dialog is shown only if it is not already visible, so repeated progress
                // updates do not reopen it. Progress is the fraction scaled to the bar's max and
                // truncated: 0.426 with a max of 100 gives 42.
                progressDialog?.takeIf { !it.isShowing }?.show()
                
                (progressDialog?.findViewById<ProgressBar>(R.id.dialogProgressBar))?.let { dialogProgressBar ->
                    dialogProgressBar.progress = (state.progressFraction * dialogProgressBar.max).toInt()
                }
            }

        }
    }

    companion object {
        /** The flags the merged dialog listeners read off the screen's class (none set). */
        const val DEFAULT_FLAGS = 0
    }
}
