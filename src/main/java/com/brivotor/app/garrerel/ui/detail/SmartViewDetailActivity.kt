/*
 * Shows one smart view as a scrolling list of cells, with a toolbar and a retry button for failed
 * loads. The smart view comes from an enum index extra and an optional parcelable tag hierarchy
 * extra. Both are read lazily from the launching intent and passed once to the view model in
 * onCreate. The view model's view data stream feeds the binding controller, which builds the list.
 * Cell clicks go back to the view model's inputs, except the filters cell, which opens the filters
 * screen with the same smart view and tag hierarchy.
 */
package com.brivotor.app.garrerel.ui.detail

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import app.binding.CoordinatorToolbarBinding12 as ActivitySmartViewDetailBinding
import com.brivotor.app.databinding.ContentSmartViewDetailBinding
import com.brivotor.app.garrerel.ui.detail.filters.SmartViewDetailFiltersActivity
import extensions.android.putEnumExtra
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.garrerel.model.SmartViewType
import app.tags.flow.TagHierarchy
import viewmodels.ViewModelFactories
import androidx.core.view.isVisible
import app.garrerel.detail.SmartViewDetailViewData
import app.garrerel.detail.ToolbarViewData
import app.views.ViewState
import com.brivotor.app.pelteren.ui.PelteRenActivity

class SmartViewDetailActivity : AppCompatActivity() {

    companion object {
        @JvmField val companion = this
    }

    /**
     * The index extra defaults to -1, and negative values become null, so the !! throws and the
     * activity cannot start without an id. A value of 2 picks the third SmartViewType constant; an
     * index past the last constant throws when indexing values().
     */
    internal val smartViewId: SmartViewType by lazy {
        intent.extras?.getInt("smartViewId", -1)
            ?.takeIf { it >= 0 }
            ?.let { SmartViewType.values()[it] }!!
    }

    val tagIds: TagHierarchy? by lazy {
        // Android 13 and later use the typed getParcelableExtra overload, and older versions use
        // the deprecated untyped one. Either returns null when the extra is absent, and that null
        // is passed on as no tag hierarchy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "tagIds",
                TagHierarchy::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("tagIds")
        }
    }

    internal val binding: ActivitySmartViewDetailBinding by viewBinding { activity ->
        ActivitySmartViewDetailBinding.inflate(activity.layoutInflater)
    }

    // The content views are part of the activity layout, so they are bound from its root.
    internal val contentBinding: ContentSmartViewDetailBinding by viewBinding {
        ContentSmartViewDetailBinding.bind(binding.root)
    }

    @get:JvmName("getViewModel")
    internal val viewModel: SmartViewDetailViewModel by viewModels { ViewModelFactories.create(this) }

    /**
     * This is lazy, so it is built on first use in onCreate, after the view model exists. The
     * filters click is handled in this activity, while every other cell callback goes to the view
     * model's inputs.
     */
    private val bindingController: SmartViewDetailBindingController by lazy {
        SmartViewDetailBindingController(
            context = this,
            onFiltersCellClicked = ::filtersClicked,
            onPromptCellClicked = viewModel.inputs::onPromptCellClicked,
            onPromptCellStatusActionClicked = viewModel.inputs::onPromptStatusActionClicked,
            onPromptCellCardActionClicked = viewModel.inputs::onPromptCardActionClicked,
            onAttachmentCellClicked = viewModel.inputs::onAttachmentCellClicked,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The configuration is handed over before any view model output is collected below.
        viewModel.inputs.configure(
            configuration = SmartViewDetailViewModel.Configuration(
                smartViewId = smartViewId,
                tagHierarchy = tagIds,
            )
        )

        binding.activitySmartViewDetailToolbar.setNavigationOnClickListener { finish() }

        contentBinding.contentSmartViewDetailRecycler.setLayoutManager(LinearLayoutManager(this))
        contentBinding.contentSmartViewDetailRecycler.setAdapter(bindingController.getAdapter())
        contentBinding.contentSmartViewDetailErrorRetryButton.setOnClickListener { viewModel.inputs.onErrorRetryButtonClicked() }

        lifecycleScope.launch {
            // collectLatest cancels the handling of older view data when newer data arrives, and
            // setData makes the controller rebuild its models.
            viewModel.outputs.viewData.collectLatest(bindingController::setData)
        }
        // Toolbar, loading and error states, events and syncing while the screen is started
        lifecycleScope.launch { observeViewModel() }
    }

    internal fun renderToolbar(viewData: ToolbarViewData) {
        binding.activitySmartViewDetailToolbar.title = viewData.titleText
        binding.activitySmartViewDetailToolbar.subtitle = viewData.subtitleText
    }

    /** The list shows unless loading failed; then the retry button shows. */
    internal fun renderViewState(viewState: ViewState<SmartViewDetailViewData>) {
        // Loading and every other non-error state keep the list visible.
        val isError = viewState is ViewState.Error
        contentBinding.contentSmartViewDetailRecycler.isVisible = !isError
        contentBinding.contentSmartViewDetailErrorRetryButton.isVisible = isError
    }

    internal fun handleEvent(event: SmartViewDetailEvent) {
        when (event) {
            is SmartViewDetailEvent.LaunchPelteRen -> PelteRenActivity.Launcher.start(this, event.promptId, event.triggerAction)
            SmartViewDetailEvent.FinishActivity -> finish()
        }
    }

    private fun filtersClicked() {
        val viewId = smartViewId
        val tagHierarchy = tagIds
        val intent = Intent(this, SmartViewDetailFiltersActivity::class.java)
        // This forwards the smart view and tag hierarchy this screen was opened with; the
        // hierarchy goes under the key tagHierarchy.
        intent.putEnumExtra("smartViewId", viewId)
        intent.putExtra("tagHierarchy", tagHierarchy)
        startActivity(intent)
    }
}
