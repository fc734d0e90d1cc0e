/*
 * Receives content shared from other apps and turns it into a form for creating a task or a
 * document. On create or on a new intent, handleIntent loads the shared text and stream URIs into
 * the view model, or sends a signed-out user through the welcome flow with the same intent. Form
 * edits, switch changes, menu taps and attachment edits go to viewModel.inputs. In the other
 * direction, observeViewModel collects viewModel.outputs in child coroutines and redraws the
 * cards, the attachment list, the toolbar action, the title error and the upload dialog. The
 * dialog field is state shared by renderDocumentUploadState and the dialog's own dismiss listener.
 */
package com.brivotor.app.share.ui

import kotlin.reflect.KProperty
import app.logging3.log
import app.logging3.error
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.text.method.SingleLineTransformationMethod
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivotor.android.getbusy.R
import com.brivotor.app.authentication.ui.welcome.WelcomeActivity
import com.brivotor.app.databinding.ActivityShareIncomingBinding
import com.brivotor.app.databinding.ContentShareIncomingBinding
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import com.brivotor.libraries.commonuiview.api.showKeyboard
import viewmodels.ViewModelFactories
import incoming.ShareIncomingCheckedChangeListener
import app.share.incoming.ShareIncomingNoteWatcher
import app.share.incoming.ShareIncomingTitleWatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.logging3.LogLevel
import logging.LoggerProvider
import android.widget.ProgressBar
import app.connectiondetail.documents2.UploadState
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ShareIncomingActivity : AppCompatActivity() {

  companion object {
    /**
     * The screen's delegated properties (view model and bindings), listed as the Kotlin compiler
     * lists a class's delegates; the Java click dispatcher reads this array.
     */
    @JvmField
    val delegatedProperties: Array<KProperty<Any?>> = arrayOf(
      ShareIncomingActivity::viewModel,
      ShareIncomingActivity::binding,
      ShareIncomingActivity::contentBinding,
    )
  }

  /**
   * Every input and output of the screen goes through this view model, and its navigator also
   * answers the sign-in check in handleIntent.
   */
  val viewModel: ShareIncomingViewModel by viewModels { ViewModelFactories.create(this) }
  val binding by viewBinding { activity ->
    ActivityShareIncomingBinding.inflate(activity.layoutInflater)
  }
  /**
   * Binds to the root that binding already inflated rather than inflating again, so both bindings
   * refer to the same views.
   */
  val contentBinding by viewBinding {
    ContentShareIncomingBinding.bind(binding.root)
  }
  /**
   * Lazy, so the controller and its reads of viewModel.inputs are built on first use in onCreate.
   * Its callbacks pass an attachment's index, with a new name or a selection, straight to the view
   * model.
   */
  val attachmentsController = lazy {
    ShareIncomingAttachmentsBindingController(
      onAttachmentNameChanged = viewModel.inputs::setAttachmentName,
      onAttachmentSelected = viewModel.inputs::setAttachmentSelected
    )
  }

  val checkedChangeListener = ShareIncomingCheckedChangeListener(this)

  /**
   * The open upload dialog, or null. It is set when renderDocumentUploadState first shows a dialog
   * and cleared by that dialog's dismiss listener.
   */
  var dialog: androidx.appcompat.app.d_2? = null

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    // Runs before the listeners and collectors below are set up, so the view model already holds
    // the shared data when observation starts.
    handleIntent(intent)

    binding.activityShareIncomingToolbar.setNavigationOnClickListener { finish() }
    // The value of the when is the handled flag. The submit item returns whatever
    // navigateToDetails returns, and any other item reports not handled.
    binding.activityShareIncomingToolbar.setOnMenuItemClickListener {
      when (it.itemId) {
        R.id.toolbarShareIncomingSubmit -> viewModel.inputs.navigateToDetails()
        else -> false
      }
    }

    contentBinding.contentShareIncomingTaskModeSwitch.setOnCheckedChangeListener(checkedChangeListener)

    with(contentBinding.contentShareIncomingTitleInput) {
      // The Next action and the single-line transformation keep the title on one line and move
      // focus onward instead of inserting a newline.
      imeOptions = EditorInfo.IME_ACTION_NEXT

      setRawInputType(
        InputType.TYPE_CLASS_TEXT or
            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
            InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
      )

      transformationMethod = SingleLineTransformationMethod.getInstance()
      addTextChangedListener(ShareIncomingTitleWatcher(this@ShareIncomingActivity))
    }

    with(contentBinding.contentShareIncomingCommentsInput) {
      addTextChangedListener(ShareIncomingNoteWatcher(this@ShareIncomingActivity))
    }

    contentBinding.contentShareIncomingAttachmentsRecycler.layoutManager = LinearLayoutManager(this@ShareIncomingActivity)
    // The rows come from the Epoxy controller, which is refilled by setData in observeViewModel.
    contentBinding.contentShareIncomingAttachmentsRecycler.adapter = attachmentsController.value.adapter

    contentBinding.contentShareIncomingMoreCard.setOnClickListener {
      viewModel.inputs.showMoreFile()
    }

    lifecycleScope.launch {
      observeViewModel()
    }

    // Opens the keyboard on the title field half a second after onCreate, posted through the view
    // so that it runs on the main thread.
    contentBinding.contentShareIncomingTitleInput.postDelayed(
      { showKeyboard(contentBinding.contentShareIncomingTitleInput) },
      500L
    )
  }

  @SuppressLint("MissingSuperCall")
  public override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    handleIntent(intent)
  }

  private fun handleIntent(intent: Intent?) {
    if (intent == null) {
      return
    }

    // A signed-in user's share is read here, while a signed-out user goes to the else branch.
    if (viewModel.navigator.isLoggedIn()) {
      val attachments: List<Uri> = when {
        // On API 33 and later the typed getter is used, and older releases fall back to the
        // deprecated one. Entries that are not a Uri are dropped, and a missing list becomes
        // empty.
        intent.action == Intent.ACTION_SEND_MULTIPLE -> {
          val logger = LoggerProvider.get()
          if (logger.isLoggable(LogLevel.INFO)) {
            logger.log(LogLevel.INFO, null, "Sharing multiple file")
          }
          val streams = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Parcelable::class.java)
          } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)
          }
          streams?.mapNotNull { it as? Uri } ?: emptyList()
        }
        // An intent that is neither SEND nor carrying a stream has nothing to attach. ACTION_SEND
        // without a stream falls to the else branch, where the null stream also gives an empty
        // list. For example, a plain text share yields attachments = [] and only sharedText.
        intent.action != Intent.ACTION_SEND && !intent.hasExtra(Intent.EXTRA_STREAM) -> {
          val logger = LoggerProvider.get()
          if (logger.isLoggable(LogLevel.INFO)) {
            logger.log(LogLevel.INFO, null, "Sharing no files")
          }
          emptyList()
        }
        else -> {
          val logger = LoggerProvider.get()
          if (logger.isLoggable(LogLevel.INFO)) {
            logger.log(LogLevel.INFO, null, "Sharing a single file")
          }
          val stream: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(Intent.EXTRA_STREAM, Parcelable::class.java)
          } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(Intent.EXTRA_STREAM)
          }
          listOfNotNull(stream as? Uri)
        }
      }

      // sharedText is null when EXTRA_TEXT is absent or the intent has no extras.
      viewModel.inputs.setSharedData(
        ShareIncomingViewModel.SharedData(
          sharedText = intent.extras?.getString(Intent.EXTRA_TEXT),
          attachmentUris = attachments
        )
      )
    } else {
      // Finishes this activity and the ones below it in the task with the same affinity before the
      // welcome flow starts.
      finishAffinity()

      // Not signed in: go through the welcome flow, then come back here with the same share intent
      WelcomeActivity.start(this, intent, Intent(intent).apply { setClass(this@ShareIncomingActivity, ShareIncomingActivity::class.java) }, ShareIncomingActivity::class.java)
    }
  }

  private suspend fun observeViewModel() {
    // coroutineScope makes every collector a child, so they all stop together when lifecycleScope
    // is cancelled as the activity is destroyed. The function does not return while they run.
    coroutineScope {
      launch {
        // Setting isChecked here also calls checkedChangeListener whenever the value changes.
        viewModel.outputs.switchOptions().collect { contentBinding.contentShareIncomingTaskModeSwitch.isChecked = it }
      }

      // One-off requests from the view model: close the screen, or go on in document creation.
      launch {
        viewModel.outputs.navigationEvents.collect(ObserveViewModelCoroutine.HandleEventAdapter(this@ShareIncomingActivity))
      }

      // The dialog of the attachment upload that comes before the task is created.
      launch {
        viewModel.outputs.uploadState.collect(ObserveViewModelCoroutine.RenderDocumentUploadAdapter(this@ShareIncomingActivity))
      }

      // The parts of the form that only the share type decides: which cards show (no task-mode
      // card for text and links, no title card in document mode, a comment only for text and
      // links), the note under several files to choose from, and the shared text in the comment
      // input until it is edited.
      launch {
        viewModel.outputs.viewData().collect { form ->
          contentBinding.contentShareIncomingTaskModeCard.isVisible = form.taskModeEnabled != null
          contentBinding.contentShareIncomingTitleCard.isVisible = form.isTitleCardVisible
          contentBinding.contentShareIncomingCommentsCard.isVisible = form.isCommentsCardVisible
          contentBinding.contentShareIncomingAttachmentsFooter.isVisible = form.isAttachmentsSingleSelection
          val comment = contentBinding.contentShareIncomingCommentsInput
          // The text is replaced only when it differs, since setText fires the note watcher and
          // resets the cursor. A null commentsText leaves the input as the user typed it.
          form.commentsText?.takeIf { it != comment.text?.toString() }?.let(comment::setText)
        }
      }

      launch {
        // A null error clears the message and turns off the error slot on the title layout. A
        // non-null error is shown in ErrorTextViewStyle.
        viewModel.outputs.error().collect { validationError ->
          with(contentBinding.contentShareIncomingTitleInputLayout) {
            setErrorTextAppearance(R.style.ErrorTextViewStyle)
            isErrorEnabled = (validationError != null)
            error = validationError
          }
        }
      }

      // combine emits once all four flows have emitted, and again on each change to any of them.
      // This block therefore redraws the attachment area, the toolbar action and the overlay from
      // the latest values together.
      combine(
        viewModel.outputs.viewData(),
        viewModel.outputs.isLoading(),
        viewModel.outputs.isShareButtonEnabled(),
        viewModel.outputs.isShowFilesPlural()
      ) { viewEntity, isLoading, isShareButtonEnabled, showPlural ->

        val webLink = viewEntity.webLink
        // The list shows when there is a web link or at least one file. A text share with neither
        // hides the recycler and, through the lines below, the attachments and more cards as well.
        contentBinding.contentShareIncomingAttachmentsRecycler.isVisible = (webLink != null || viewEntity.attachments.isNotEmpty())
        // Hands the whole view data to the controller, which rebuilds its rows.
        attachmentsController.value.setData(viewEntity)
        contentBinding.contentShareIncomingAttachmentsSubhead.isVisible = (webLink != null)
        contentBinding.contentShareIncomingAttachmentsSubhead.text = viewEntity.getSubheading(this@ShareIncomingActivity)

        // Read after the recycler's visibility is set above, so both cards follow it.
        contentBinding.contentShareIncomingAttachmentsCard.isVisible = contentBinding.contentShareIncomingAttachmentsRecycler.isVisible
        contentBinding.contentShareIncomingMoreCard.isVisible = contentBinding.contentShareIncomingAttachmentsRecycler.isVisible

        // findItem returns null when the menu has no submit item, and then the enabled state and
        // title are left as they are.
        binding.activityShareIncomingToolbar.menu.findItem(R.id.toolbarShareIncomingSubmit)?.apply {
          isEnabled = isShareButtonEnabled
          // Several files get the save-files prompt; otherwise the share prompt is used.
          title = getString(if (showPlural) R.string.prompt_save_files_title else R.string.prompt_share_title)
        }

        contentBinding.contentShareIncomingLoadingOverlay.isVisible = isLoading
      }.collect()
    }
  }

  /** Shows, updates and closes the dialog of the attachment upload; Cancel stops the upload. */
  fun renderDocumentUploadState(state: UploadState) {
    when (state) {
      // With no dialog open, Idle does nothing.
      UploadState.Idle -> dialog?.dismiss()

      is UploadState.InProgress -> {
        // One dialog per upload; later states only change its message and move the bar.
        val shown = dialog ?: MaterialAlertDialogBuilder(this).apply {
          setTitle(state.title)
          setMessage(state.message)
          setView(R.layout.dialog_progress)
          // Tapping Cancel closes the dialog, which clears dialog through the dismiss listener,
          // and asks the view model to stop the upload.
          setNeutralButton(R.string.alert_action_cancel) { _, _ -> viewModel.inputs.cancelUpload() }
          // Back presses and outside taps do not close it; only Cancel or an Idle state does.
          setCancelable(false)
          // Clearing the reference lets the next upload build a fresh dialog.
          setOnDismissListener { dialog = null }
        }.show().also { dialog = it }
        // Also runs for the first state, so a new dialog and a reused one both show the latest
        // message.
        shown.setMessage(state.message)
        val progressView = shown.findViewById<ProgressBar>(R.id.dialogProgressBar)
        // Scales the fraction to the bar's range: 0.4 with a max of 100 sets 40. If there is no
        // bar, nothing is set.
        progressView?.progress = (state.progressFraction * (progressView?.max ?: 0)).toInt()
      }
    }
  }
}
