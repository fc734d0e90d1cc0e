package com.brivotor.app.obrotia.ui.create

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.method.SingleLineTransformationMethod
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivotor.android.getbusy.R
import com.brivotor.app.databinding.ActivityObroTiaBinding
import com.brivotor.app.databinding.ContentObroTiaBinding
import com.brivotor.app.documents.ui.upload.DocumentUploadCoordinator
import com.brivotor.app.obrotia.ui.create.documents.DocumentsBindingController
import com.brivotor.app.obrotia.ui.create.participants.ParticipantSelectionBindingController
import com.brivotor.app.obrotia.ui.create.relations.RelationsBindingController
import app.prompt2.ObroTiaConfiguration
import app.connectiondetail.documents2.DocumentSourceType
import app.connectiondetail.documents2.DocumentSourcesDialogFragment
import kotlinx.coroutines.launch
import app.attachments.MimeType
import app.obrotia.flow.InsertScrollObserver
import app.obrotia.flow.ObroTiaCheckListener
import app.obrotia.flow.PromptTextWatcher
import app.obrotia.flow.RemoveResizeObserver
import app.obrotia.flow.SearchTextWatcher
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.ViewModelFactories

/**
 * Screen for creating a prompt.
 */
class ObroTiaActivity : AppCompatActivity(), DocumentSourcesDialogFragment.OnSourceSelectedListener {

    /**
     * Optional [AlertDialog] shown by this screen.
     */
    var dialog: AlertDialog? = null

    /**
     * The arguments that describe the prompt creation flow, passed in through the starting intent.
     */
    val creationArguments: ObroTiaConfiguration by lazy {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the typed overload is used. The older overload is deprecated there but
            // is the only one on earlier versions, so both branches read the same
            // "creationArguments" extra.
            intent.getParcelableExtra(
                "creationArguments",
                ObroTiaConfiguration::class.java
            )
        } else {
            // The non-null assertion makes a missing or mistyped extra throw on first access.
            // Because onCreate reads this value, the screen cannot start without arguments from
            // createIntent.
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<ObroTiaConfiguration>("creationArguments")
        })!!
    }

    /**
     * The activity layout, which holds the toolbar.
     */
    val binding: ActivityObroTiaBinding by viewBinding(
        { activity -> ActivityObroTiaBinding.inflate(activity.layoutInflater) }
    )

    /**
     * The body of the screen that contains the various fields of a prompt.
     */
    val contentBinding: ContentObroTiaBinding by viewBinding(
        { binding },
        ContentObroTiaBinding::bind
    )

    /**
     * The primary view model for the screen that is used to bind the prompt being created to the
     * widgets on the screen.
     */
    val viewModel: ObroTiaViewModel by viewModels { ViewModelFactories.create(this) }

    /**
     * This is created lazily because it reads viewModel, which is not available before the
     * activity is attached.
     */
    val participantsBindingController: ParticipantSelectionBindingController by lazy {
        ParticipantSelectionBindingController(
            ParticipantClickHandler(this)::invoke,
            OnAddParticipantClickedFunction(viewModel.actions)
        )
    }

    val documentsBindingController: DocumentsBindingController by lazy {
        DocumentsBindingController(
            RemoveAttachmentClickHandler(viewModel.actions)::invoke
        )
    }

    val relationsBindingController: RelationsBindingController by lazy {
        RelationsBindingController(
            RemoveRelationClickedFunction(this)
        )
    }

    val teamVisibilityListener = ObroTiaCheckListener(this)

    // Document upload coordinator for handling document uploads
    private val documentUploadCoordinator: DocumentUploadCoordinator by lazy {
        // The string is passed as the coordinator's identifying name.
        DocumentUploadCoordinator(
            "ObroTiaActivity",
            viewModel,
            this
        )
    }

    companion object {

        /**
         * Creates the [Intent] that will be used to start the [ObroTiaActivity]
         *
         * @param fromActivity The [Activity] that would like to start the [ObroTiaActivity]
         * @param configuration The arguments that describe the prompt creation flow that
         *  will be used.
         * @param addFlags Optional flags that are set on the intent to modify the start and run
         *  behavior of the newly created activity.
         * @return Returns an [Intent] that could be used to start the [ObroTiaActivity]
         */
        fun createIntent(
            fromActivity: Activity,
            configuration: ObroTiaConfiguration,
            addFlags: Int? = null
        ): Intent {
            return Intent(fromActivity, ObroTiaActivity::class.java).apply {
                // The key must match the one read by creationArguments, or the screen fails with a
                // null extra on launch.
                putExtra("creationArguments", configuration)
                // setFlags replaces the intent's flag set with the given value. A null value
                // leaves the default flags untouched.
                addFlags?.let { setFlags(it) }
            }
        }
    }

    // region DocumentSourcesDialogFragment.OnSourceSelectedListener implementation

    /**
     * Handles the user's selection of a document source by routing it to the matching
     * [DocumentUploadCoordinator] method.
     *
     * @param source The selected [DocumentSourceType].
     */
    override fun onSourceSelected(source: DocumentSourceType) {
        when (source) {
            DocumentSourceType.CAMERA_PHOTO -> documentUploadCoordinator.captureImage()
            DocumentSourceType.CAMERA_VIDEO -> documentUploadCoordinator.captureVideo()
            // The file launcher is nullable, so a FILE selection does nothing when no launcher
            // exists.
            DocumentSourceType.FILE -> documentUploadCoordinator.multipleFilesLauncher?.launch(MimeType.ANY_TYPE)
        }
    }

    // endregion

    fun setRecyclerHeight(resolveSizeAndState: Int, view: RecyclerView) {
        // The height is applied directly to the view's layout params, which triggers a new layout
        // pass.
        view.updateLayoutParams { height = resolveSizeAndState }
    }

    /**
     * Passes the creation arguments to the view model, sets up the screen's widgets and
     * starts observing the view model.
     *
     * @param savedInstanceState The saved state of the activity's previous instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Register the document upload coordinator
        documentUploadCoordinator.registerLifecycleObserver()

        // This runs on every onCreate, including after a configuration change, when the same view
        // model instance is reused.
        viewModel.actions.initialize(creationArguments)

        // Assign behavior to activity toolbar's navigation button.
        binding.activityObroTiaToolbar.setNavigationOnClickListener { finish() }

        // Assign behavior to activity toolbar's 'send' menu item.
        binding.activityObroTiaToolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                // Returning true marks the send item as handled. Any other item falls through as
                // unhandled.
                R.id.prompt_creation_toolbar_send -> {
                    viewModel.actions.prompts.onSubmitPromptClicked()
                    true
                }
                else -> false
            }
        }

        // Handle clicks on the prompt type card.
        contentBinding.contentObroTiaPromptTypeCard.setOnClickListener {
            viewModel.actions.onPromptTypeClicked()
        }

        // Horizontal list of the prompt's participants.
        contentBinding.contentObroTiaParticipantsRecycler.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )
        // The same adapter instance is used both for the recycler and for the insert observer, so
        // the two stay in sync.
        val adapter = participantsBindingController.adapter
        contentBinding.contentObroTiaParticipantsRecycler.adapter = adapter
        // The observer receives insert events from this adapter, so newly added participants can
        // be scrolled into view.
        adapter.registerAdapterDataObserver(
            InsertScrollObserver(this, adapter)
        )

        // Configure the title input as a single line with a done action.
        contentBinding.contentObroTiaTitleInput.also { edit ->

            edit.imeOptions = EditorInfo.IME_ACTION_DONE
            // setRawInputType changes the keyboard type without replacing the transformation
            // method set below. The single-line transformation then keeps the input on one line so
            // the done action is offered.
            edit.setRawInputType(
                InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                    InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
            )
            // Single-line display is applied through the transformation method rather than a
            // multi-line input flag.
            edit.transformationMethod = SingleLineTransformationMethod.getInstance()
            edit.addTextChangedListener(PromptTextWatcher(this))
        }

        // Handle changes of the prompt's comment.
        contentBinding.contentObroTiaCommentInput.addTextChangedListener(
            SearchTextWatcher(this)
        )

        // Sets up the recycler view that will render the prompt's attachments.
        contentBinding.contentObroTiaAttachmentsRecycler.apply {

            layoutManager = LinearLayoutManager(this@ObroTiaActivity)
            this.adapter = documentsBindingController.adapter
        }

        // Add attachment button.
        contentBinding.contentObroTiaAttachmentsAdd.setOnClickListener {
            viewModel.actions.onAddAttachmentClicked()
        }

        // Set up the relations recycler
        contentBinding.contentObroTiaRelationsRecycler.apply {
            layoutManager = LinearLayoutManager(this@ObroTiaActivity)
            this.adapter = relationsBindingController.adapter
        }

        contentBinding.contentObroTiaRelationsAdd.setOnClickListener {
            viewModel.actions.onAddRelationClicked()
        }

        // The observer is attached to the relations adapter, so removing an item triggers a resize
        // of the list.
        relationsBindingController.adapter.registerAdapterDataObserver(
            RemoveResizeObserver(this)
        )

        // Set up team visibility switch
        contentBinding.contentObroTiaTeamVisibilitySwitch.setOnCheckedChangeListener(teamVisibilityListener)

        // Observe the view model
        lifecycleScope.launch {
            // The coroutine is tied to the activity's lifecycle scope and is cancelled when the
            // activity is destroyed.
            viewModel.observeViewModel(this@ObroTiaActivity)
        }

        // Runs once the title input has been laid out
        contentBinding.contentObroTiaTitleInput.post {
            contentBinding.contentObroTiaTitleInput.requestFocus()
        }
    }

    /**
     * Applies the results returned from the selection screens to the prompt being created.
     */
    override fun onResume() {
        // Selection screens return their results while this activity is paused. Reading them on
        // every resume applies any pending result once the screen is visible again.
        super.onResume()
        // Handle participant selection result
        viewModel.actions.handleParticipantSelection()

        // Handle prompt type selection result
        viewModel.actions.handlePromptTypeSelected()

        // Handle project selection result
        viewModel.actions.handleProjectSelection()

        // Handle related connection selection result
        viewModel.actions.handleRelatedConnectionSelection()

        // Handle tag selection result
        viewModel.actions.handleTagSelection()
    }
}
