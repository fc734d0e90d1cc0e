/*
 * Runs the comment-editing screen. It reads the comment id, prompt id and initial text from intent
 * extras and hands them to EditCommentViewModel through configure, then forwards each text change
 * and toolbar menu click to the view model. While the activity is at least STARTED, it collects
 * the toolbar state, view data and one-off events to enable the save item, fill the input, toggle
 * the progress overlay and finish. Configure runs in onCreate before any collection starts.
 */
package com.brivotor.app.pelteren.ui.comments.edit

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.activity.viewModels
import com.brivotor.android.getbusy.R
import com.brivotor.app.databinding.ActivityEditCommentBinding
import com.brivotor.app.databinding.ContentEditCommentBinding
import com.brivotor.app.pelteren.ui.PelteRenActivity
import app.util.getUuidExtra
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.brivotor.libraries.commonuiview.api.binding.activityViewBinding
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.viewModelAndroidFactory

class EditCommentActivity : AppCompatActivity() {
    private val binding: ActivityEditCommentBinding by activityViewBinding(
            ActivityEditCommentBinding::inflate
    )
    private val contentBinding: ContentEditCommentBinding by activityViewBinding(
            ContentEditCommentBinding::bind,
            { binding }
    )

    val viewModel: EditCommentViewModel by viewModelAndroidFactory()

    companion object {}

    /**
     * Up navigation reuses the parent intent and adds the prompt id to it through
     * PelteRenActivity.putExtras; the !! throws if the promptId extra is absent.
     */
    override fun getSupportParentActivityIntent(): Intent? {
        return super.getSupportParentActivityIntent()
                ?.also {
                    PelteRenActivity.putExtras(it, intent.getUuidExtra("promptId")!!, null)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // All three extras are required, and a missing one throws here before any listener is
        // attached.
        viewModel.actions.configure(
                EditCommentViewModel.Configuration(
                        intent.getUuidExtra("commentId")!!,
                        intent.getUuidExtra("promptId")!!,
                        intent.getStringExtra("initialText")!!
                )
        )
        binding.activityEditCommentToolbar.setNavigationOnClickListener { finish() }
        // Any menu item click triggers save, and returning true marks the click as handled.
        binding.activityEditCommentToolbar.setOnMenuItemClickListener { viewModel.actions.save(); true }
        contentBinding.contentEditCommentInput.requestFocus()
        contentBinding.contentEditCommentInput.doAfterTextChanged {
            viewModel.actions.setInput(it.toString())
        }
        lifecycleScope.launch {
            // The three collectors share this block's scope, so they are cancelled together when
            // the activity stops and relaunched on each start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlows.uiState.onEach(::renderToolbar).launchIn(this)
                viewModel.stateFlows.effects.onEach(::renderViewData).launchIn(this)
                viewModel.events.flow.onEach(::handleEvent).launchIn(this)
            }
        }
    }

    private fun renderToolbar(data: ToolbarViewData) {
        binding.activityEditCommentToolbar.menu.findItem(R.id.toolbarEditCommentSave)?.isEnabled = data.isSaveEnabled
    }

    private fun renderViewData(data: EditCommentViewData) {
        // Setting the text also fires doAfterTextChanged, so the replacement is echoed into the
        // view model's input. That non-null input makes the next replacement null, so the initial
        // text is applied once.
        data.replacementInputText?.let {
            contentBinding.contentEditCommentInput.setText(it)
            // Places the cursor after the last character.
            contentBinding.contentEditCommentInput.setSelection(contentBinding.contentEditCommentInput.text.length)
            contentBinding.contentEditCommentInput.requestFocus()
        }
        contentBinding.contentEditCommentProgressOverlay.isVisible = data.showProgressOverlay
    }

    private fun handleEvent(event: EditCommentEvent) {
        when (event) {
            is EditCommentEvent.Finish -> finish()
        }
    }
}
