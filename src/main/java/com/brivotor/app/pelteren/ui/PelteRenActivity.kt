/*
 * Shows one prompt's detail screen: a header, a toolbar menu, tabbed pages in a pager, a comment
 * input and bars for joining and retrying. The root view model is built from the intent's prompt
 * id and optional trigger action, and it hands out four child view models; each child feeds one
 * binding controller, and the four controllers are joined in one pager controller. onCreate wires
 * every view to a listener object that calls back into this activity, then starts a collector that
 * pushes state into the views. Menu visibility, header visibility and comment input visibility are
 * applied only through the update and set methods below.
 */
package com.brivotor.app.pelteren.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.brivotor.android.getbusy.R
import com.brivotor.app.documents.ui.upload.DocumentUploadCoordinator
import com.brivotor.app.pelteren.ui.attachments.AttachmentsBindingController
import com.brivotor.app.pelteren.ui.comments.CommentsBindingController
import com.brivotor.app.pelteren.ui.participants.PromptParticipantsBindingController
import com.brivotor.app.pelteren.ui.relations.PromptRelationsBindingController
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivityPromptDetailBinding
import databinding.ContentPromptDetailBinding
import ui.picker.DatePickerCoordinator
import app.resources2.dpToPx
import app.connectiondetail.documents2.DocumentSourceType
import app.connectiondetail.documents2.DocumentSourcesDialogFragment
import extensions.android.putEnumExtra
import handlers.JoinClickListener
import handlers.RetryClickListener
import identifiers.Identifier
import app.activity.Prompt
import java.util.UUID
import app.util.getUuidExtra
import app.util.putUuidExtra
import kotlinx.coroutines.launch
import listeners.AttachClickListener
import markdown.MarkdownRenderer
import app.attachments.MimeType
import promptactions.PromptInitialAction
import app.prompts.actions2.ToolbarAction
import app.prompts.actions2.ToolbarActionId
import promptscreen.CommentInputEditorActionListener
import promptscreen.CommentInputFocusListener
import app.pelteren.flow.CommentInputViewData
import promptscreen.CommentInputWatcher
import promptscreen.CommentsPageChangeCallback
import promptscreen.MenuAndTabCallback
import promptscreen.PromptDetailClickListener
import promptscreen.PromptDetailStateCollector
import promptscreen.PromptDetailViewData
import promptscreen.TitleActionModeCallback
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.viewModelAndroidFactory

class PelteRenActivity : AppCompatActivity(), DocumentSourcesDialogFragment.OnSourceSelectedListener {

    /**
     * Runs the upload coordinator's launcher for the source picked in the sources dialog; for
     * files, nothing is launched while fileLauncher is null.
     */
    override fun onSourceSelected(documentSourceType: DocumentSourceType) {
        when (documentSourceType) {
            DocumentSourceType.CAMERA_PHOTO -> documentUploadCoordinator.captureImage()
            DocumentSourceType.CAMERA_VIDEO -> documentUploadCoordinator.captureVideo()
            DocumentSourceType.FILE -> documentUploadCoordinator.fileLauncher?.launch(MimeType.ANY_TYPE)
        }
    }

    companion object Launcher {
        /** The companion under the static name the Java click listeners read. */
        @JvmField val Companion = this


        /**
         * Writes the two extras that onCreate reads back, so any caller that builds its own intent
         * gets the same keys.
         */
        fun putExtras(
            intent: Intent,
            promptId: Identifier<Prompt, UUID>,
            triggerAction: PromptInitialAction?
        ) {
            intent.putUuidExtra("promptId", promptId)
            intent.putEnumExtra("triggerAction", triggerAction)
        }

        /**
         * Builds an explicit intent for this activity and starts it from the given activity.
         */
        fun start(
            fromActivity: Activity,
            promptId: Identifier<Prompt, UUID>,
            triggerAction: PromptInitialAction?
        ) {
            val intent = Intent(fromActivity, PelteRenActivity::class.java)
            putExtras(intent, promptId, triggerAction)
            fromActivity.startActivity(intent)
        }
    }

    lateinit var appCompatDelegate: androidx.appcompat.app.AppCompatDelegate

    /**
     * Read on first use; the !! throws if the intent was built without putExtras or start, so a
     * prompt id is a precondition of this screen.
     */
    val promptIdArg by lazy { intent.getUuidExtra<Prompt>("promptId")!! }

    private val binding by viewBinding { activity ->
        ActivityPromptDetailBinding.inflate(activity.layoutInflater)
    }
    /** The activity's layout binding, as the screen's parts read it. */
    val activityBinding get() = binding

    /**
     * Binds the content layout onto the same root view, so both bindings point into one view tree.
     */
    val contentBinding by viewBinding {
        ContentPromptDetailBinding.bind(binding.root)
    }

    val viewModel by viewModelAndroidFactory<PelteRenRootViewModel>()

    /**
     * Each of these four lazies takes the matching flow's value once, on first access; later
     * emissions of that flow do not replace the stored view model.
     */
    val commentsViewModel by lazy { viewModel.commentsFlow.value }

    val participantsViewModel by lazy { viewModel.participantsFlow.value }

    val detailViewModel by lazy { viewModel.attachmentsFlow.value }

    val relationsViewModel by lazy { viewModel.relationsFlow.value }

    /**
     * This and toolbarHost are plain state slots for the screen's other parts; nothing in this
     * class reads or writes them.
     */
    var contentState: CommentInputViewData? = null

    var toolbarHost: PromptDetailViewData? = null

    private val mentionHandler by lazy {
        MarkdownRenderer(this)
    }

    /**
     * First access also builds the four child controllers, and through them reads the child view
     * models, so the first touch of this property fixes all of them.
     */
    val detailBindingController by lazy {
        PelteRenBindingController(
            activity = this,
            commentsBindingController = commentsBindingController,
            collapseHeader = CollapseHeaderFunction(this),
            participantsBindingController = participantsBindingController,
            attachmentsBindingController = attachmentsBindingController,
            relationsBindingController = relationsBindingController
        )
    }
    val commentsBindingController by lazy {
        CommentsBindingController(
            mentionHandler,
            CommentLongClickFunction(commentsViewModel.inputs),
            CommentFailedClickFunction(commentsViewModel.inputs),
            LinkCommentClickedFunction(viewModel),
            ParticipantActionFunction(viewModel)
        )
    }

    val participantsBindingController by lazy {
        PromptParticipantsBindingController(
            this,
            AddParticipantsClickListener(participantsViewModel.inputs),
            ToolbarErrorHandlerContinuation(this)
        )
    }

    val attachmentsBindingController by lazy {
        AttachmentsBindingController(
            this,
            DocumentClickedReference(detailViewModel.inputs),
            ToolbarClickHandler(this),
            CollapsedSectionClickedFunction(this)
        )
    }

    val relationsBindingController by lazy {
        PromptRelationsBindingController(
            this,
            AddRelationClickHandler(this),
            RemoveRelationClickHandler(relationsViewModel.inputs, relationsViewModel)
        )
    }

    /**
     * The date picker coordinator reports a chosen due date to the root view model's inputs.
     */
    val pagerAdapter by lazy {
        DatePickerCoordinator(
            this,
            supportFragmentManager,
            DueDateSelectedFunction(viewModel.inputs)
        )
    }

    /**
     * Created lazily on first use, which onCreate forces when it registers the lifecycle observer.
     */
    private val documentUploadCoordinator by lazy {
        DocumentUploadCoordinator("PelteRenActivity", detailViewModel, this)
    }

    /**
     * Maps each toolbar menu item to the action that governs it; the pause parent item is absent
     * here because updateMenuItems sets it from its three pause children.
     */
    val menuActionsById = mapOf(
        R.id.toolbarPelteRenArchive to ToolbarActionId.ARCHIVE,
        R.id.toolbarPelteRenCancel to ToolbarActionId.CANCEL,
        R.id.toolbarPelteRenComplete to ToolbarActionId.COMPLETE,
        R.id.toolbarPelteRenDueDateClear to ToolbarActionId.DUE_DATE_CLEAR,
        R.id.toolbarPelteRenDueDateEdit to ToolbarActionId.DUE_DATE_EDIT,
        R.id.toolbarPelteRenDueDateSet to ToolbarActionId.DUE_DATE_SET,
        R.id.toolbarPelteRenEdit to ToolbarActionId.EDIT,
        R.id.toolbarPelteRenPauseNextWeek to ToolbarActionId.PAUSE_UNTIL_NEXT_WEEK,
        R.id.toolbarPelteRenPauseTime to ToolbarActionId.PAUSE_UNTIL_TIME,
        R.id.toolbarPelteRenPauseTomorrow to ToolbarActionId.PAUSE_UNTIL_TOMORROW,
        R.id.toolbarPelteRenPin to ToolbarActionId.PIN,
        R.id.toolbarPelteRenReopen to ToolbarActionId.REOPEN,
        R.id.toolbarPelteRenResume to ToolbarActionId.RESUME,
        R.id.toolbarPelteRenSuggestComplete to ToolbarActionId.SUGGEST_COMPLETE,
        R.id.toolbarPelteRenUnarchive to ToolbarActionId.UNARCHIVE,
        R.id.toolbarPelteRenUncancel to ToolbarActionId.UNCANCEL,
        R.id.toolbarPelteRenUnpin to ToolbarActionId.UNPIN
    )

    /**
     * A plain field so Java callers can set it; changing it has no effect on screen until
     * updateHeaderVisibility runs.
     */
    @JvmField
    var headerVisible: Boolean = true

    /** The attachments' upload progress dialog; null until an upload first shows it. */
    var progressDialog: androidx.appcompat.app.AlertDialog? = null

    /** The upload progress dialog's cancel: stops the running attachment upload. */
    fun onCancelUpload() {
        detailViewModel.cancelUpload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        documentUploadCoordinator.registerLifecycleObserver()
        // Arguments go to the view model before the state collector is launched at the end of
        // onCreate.
        viewModel.inputs.setArguments(
            PelteRenRootViewModel.Arguments(
                promptIdArg,
                // The trigger action travels as its ordinal; a missing or negative value means none.
                intent.extras?.getInt("triggerAction", -1)
                    ?.takeIf { it >= 0 }
                    ?.let { PromptInitialAction.values()[it] }
            )
        )
        binding.activityPelteRenToolbar.setNavigationOnClickListener(PromptDetailClickListener(this, 0))
        binding.activityPelteRenToolbar.setOnMenuItemClickListener(MenuAndTabCallback(this))
        MenuCompat.setGroupDividerEnabled(binding.activityPelteRenToolbar.menu, true)
        contentBinding.contentPelteRenTitle.customSelectionActionModeCallback = TitleActionModeCallback(this)
        contentBinding.contentPelteRenContentViewPager.adapter = detailBindingController.adapter
        // The pager's adapter is set above because the mediator needs it at attach time; the
        // callback here supplies tab content, separate from the menu's instance.
        TabLayoutMediator(
            contentBinding.contentPelteRenTabs,
            contentBinding.contentPelteRenContentViewPager,
            MenuAndTabCallback(this)
        ).attach()
        contentBinding.contentPelteRenContentViewPager.registerOnPageChangeCallback(CommentsPageChangeCallback(this))
        contentBinding.contentPelteRenCommentInput.addTextChangedListener(CommentInputWatcher(this))
        contentBinding.contentPelteRenCommentInput.onFocusChangeListener = CommentInputFocusListener(this)
        contentBinding.contentPelteRenCommentInput.setOnEditorActionListener(CommentInputEditorActionListener(this))
        contentBinding.contentPelteRenCommentAttachButton.setOnClickListener(AttachClickListener(17, this))
        contentBinding.contentPelteRenCommentSendButton.setOnClickListener(PromptDetailClickListener(this, 1))
        contentBinding.contentPelteRenJoinPromptBar.setOnClickListener(JoinClickListener(15, this))
        contentBinding.contentPelteRenErrorRetryButton.setOnClickListener(RetryClickListener(16, this))
        // The collection runs in lifecycleScope and so is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { PromptDetailStateCollector(this@PelteRenActivity).invoke() }
    }

    override fun onResume() {
        super.onResume()
        // Picks up selections returned from the participant, connection, project and tag pickers.
        participantsViewModel.inputs.onParticipantSelectionResult()
        // Relation picks are read in a fixed order: connections, then projects, then tags.
        relationsViewModel.inputs.onConnectionSelectionResult()
        relationsViewModel.inputs.onProjectSelectionResult()
        relationsViewModel.inputs.onTagSelectionResult()
    }

    fun setCommentInputVisible(show: Boolean) {
        // The comment input only belongs to the first page.
        val commentInputEnabled = show && contentBinding.contentPelteRenContentViewPager.currentItem == 0
        contentBinding.contentPelteRenCommentInputArea.isVisible = commentInputEnabled
        contentBinding.contentPelteRenCommentInput.isVisible = commentInputEnabled
        // The pager gets 16dp of bottom padding only while the input is hidden; for example show
        // true on page 1 hides the input and pads by 16dp, while show true on page 0 shows it with
        // no padding.
        val bottomPadding = if (!commentInputEnabled) dpToPx(16) else 0
        contentBinding.contentPelteRenContentViewPager.updatePadding(bottom = bottomPadding)
    }

    /**
     * Sends through the root view model, then scrolls the comment list to its first position; the
     * scroll is skipped when the list has no recycler view.
     */
    fun sendComment() {
        viewModel.inputs.onSendCommentClicked()
        detailBindingController.commentsBinder.recyclerView?.smoothScrollToPosition(0)
    }

    fun updateHeaderVisibility() {
        contentBinding.contentPelteRenHeaderArea.isVisible = headerVisible
    }

    fun updateMenuItems(menuItems: Map<ToolbarActionId, ToolbarAction>) {
        // The pause parent shows when any of the three pause actions is offered and the loading
        // overlay is gone.
        val isVisible = menuItems.any { it.key == ToolbarActionId.PAUSE_UNTIL_NEXT_WEEK || it.key == ToolbarActionId.PAUSE_UNTIL_TIME || it.key == ToolbarActionId.PAUSE_UNTIL_TOMORROW } && contentBinding.contentPelteRenLoadingOverlay.isGone
        binding.activityPelteRenToolbar.menu.findItem(R.id.toolbarPelteRenPause).isVisible = isVisible

        // Every mapped item is recomputed on each call, so an action left out of menuItems hides
        // its item; for example, with only PIN present and no overlay, just the pin item and no
        // pause item is visible.
        menuActionsById.forEach { (menuItemId, actionId) ->
            val menuAction = menuItems[actionId]
            binding.activityPelteRenToolbar.menu.findItem(menuItemId).apply {
                this.isVisible = menuAction != null && contentBinding.contentPelteRenLoadingOverlay.isGone
                // A null text leaves the item's current title, whether from the menu layout or an
                // earlier call.
                if (menuAction?.text != null) {
                    title = menuAction.text
                }
            }
        }
    }
}
