/*
 * Drives a screen that creates or edits a tag. It reads a tag id, a tag type and a result token
 * from the launching intent and passes them to TagCreationViewModel as a configuration, which is
 * the first thing onCreate does. Label edits and taps on submit and delete are then forwarded as
 * view-model inputs. While the activity is at least STARTED, it collects three output flows from
 * the view model (toolbar data, a loading/presenting/error view state, and one-off events) and
 * renders each onto the two view bindings.
 */
package com.brivotor.app.tags.ui.creation

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.android.getbusy.R
import app.binding.CoordinatorToolbarBinding15 as ActivityTagCreationBinding
import app.binding.ContentTagCreationBinding
import identifiers.Identifier
import app.tags.flow.Tag
import java.util.UUID
import viewmodels.viewModelFactory
import app.tags.flow.TagType
import app.util.getUuidExtra
import app.views.ViewState
import tagcreation.TagCreationViewData
import tagcreation.ToolbarViewData
import com.brivotor.libraries.commonuiview.api.showKeyboard
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TagCreationActivity : AppCompatActivity() {

    companion object {
        @JvmField val companion = this
    }
    /**
     * Read lazily from the launching intent the first time it is accessed, then reused.
     */
    internal val tagId: Identifier<Tag, UUID>? by lazy { intent.getUuidExtra("tagId") }

    internal val binding: ActivityTagCreationBinding by viewBinding { activity ->
        ActivityTagCreationBinding.inflate(activity.layoutInflater)
    }
    /**
     * Binds to binding.root, so it wraps views already inflated by binding instead of inflating a
     * second layout.
     */
    internal val contentBinding: ContentTagCreationBinding by viewBinding {
        ContentTagCreationBinding.bind(binding.root)
    }

    @get:JvmName("getViewModel")
    internal val viewModel: TagCreationViewModel by viewModels { viewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The tag type extra is required. A missing extra yields the default -1, which takeIf
        // rejects, and the resulting null throws NullPointerException. A value of 0 maps to the
        // first TagType constant.
        viewModel.inputs.tagState(
            TagCreationViewModel.Configuration(
                tagId,
                (intent.extras?.getInt("tagType", -1)?.takeIf { it >= 0 }?.let { TagType.values()[it] }
                    ?: throw NullPointerException()),
                intent.getStringExtra("resultToken"),
            )
        )

        binding.activityTagCreationToolbar.apply {
            setNavigationOnClickListener { finish() }
            // Returns true only for the submit item, marking it handled; any other item is
            // reported as unhandled.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.toolbarTagCreationSubmit -> {
                        viewModel.inputs.submit()
                        true
                    }

                    else -> false
                }
            }
        }

        contentBinding.contentTagCreationLabelInput.doAfterTextChanged {
            // A null Editable is sent as an empty string, so the view model always receives a
            // non-null label.
            viewModel.inputs.label(it?.toString().orEmpty())
        }
        // The text is set once this coroutine gets the current state. Because setText fires the
        // doAfterTextChanged listener above, this value is also sent back to the view model as a
        // label input.
        lifecycleScope.launch {
            contentBinding.contentTagCreationLabelInput.setText(viewModel.outputs.currentState())
        }
        contentBinding.contentTagCreationDeleteButton.setOnClickListener {
            viewModel.inputs.delete()
        }

        lifecycleScope.launch {
            // The collectors are cancelled when the activity drops below STARTED and restarted
            // when it returns, so no rendering happens while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each launchIn(this) starts its own child coroutine, so the three flows are
                // collected concurrently instead of the first one blocking the others.
                viewModel.outputs.toolbarState
                    .onEach { renderToolbar(it) }
                    .launchIn(this)
                viewModel.outputs.viewState
                    .onEach { renderViewState(it) }
                    .launchIn(this)
                viewModel.outputs.events
                    .onEach { handleEvent(it) }
                    .launchIn(this)
            }
        }

        // Showing the keyboard is posted to the input view with a 100 ms delay.
        contentBinding.contentTagCreationLabelInput.postDelayed(100) {
            this@TagCreationActivity.showKeyboard(contentBinding.contentTagCreationLabelInput)
        }

    }

    private fun renderToolbar(data: ToolbarViewData) {
        binding.activityTagCreationToolbar.title = data.title
        binding.activityTagCreationToolbar.subtitle = data.subtitle

        // findItem can return null, in which case the submit item's state is simply not updated.
        binding.activityTagCreationToolbar.menu.findItem(R.id.toolbarTagCreationSubmit)?.apply {
            isEnabled = data.submitEnabled
            title = data.submitTitle
        }
    }

    /**
     * Every branch sets all three of presenting, error and progress, so exactly one of them is
     * visible.
     */
    private fun renderViewState(viewState: ViewState<TagCreationViewData>) {
        when (viewState) {
            is ViewState.Loading -> {
                contentBinding.contentTagCreationPresenting.isVisible = false
                contentBinding.contentTagCreationError.isVisible = false
                contentBinding.contentTagCreationProgressIndicator.isVisible = true
            }

            is ViewState.Presenting -> {
                viewState.viewData.let {
                    // maxLength is converted with toInt() because the counter takes an Int.
                    contentBinding.contentTagCreationLabelInputLayout.counterMaxLength = it.maxLength.toInt()
                    contentBinding.contentTagCreationLabelInputLayout.error = it.error

                    contentBinding.contentTagCreationGuidingStatement.text = it.guidance
                    // The guidance line is hidden when guidance is null or empty.
                    contentBinding.contentTagCreationGuidingStatement.isVisible = it.guidance.isNullOrEmpty().not()

                    contentBinding.contentTagCreationDeleteButton.isVisible = it.showDelete

                    contentBinding.contentTagCreationProgressOverlay.isVisible = it.showOverlay

                }
                contentBinding.contentTagCreationPresenting.isVisible = true
                contentBinding.contentTagCreationError.isVisible = false
                contentBinding.contentTagCreationProgressIndicator.isVisible = false

            }

            is ViewState.Error -> {
                contentBinding.contentTagCreationError.text = viewState.message

                contentBinding.contentTagCreationPresenting.isVisible = false
                contentBinding.contentTagCreationError.isVisible = true
                contentBinding.contentTagCreationProgressIndicator.isVisible = false
            }
        }
    }

    /**
     * The only event handled is Dismiss, which closes the screen through finish().
     */
    private fun handleEvent(event: TagCreationEvent) {
        when (event) {
            is TagCreationEvent.Dismiss -> finish()
        }
    }
}
