/*
 * Shows one level of a hierarchy of prompts, read from the launching intent's "hierarchy" extra.
 * onCreate gives that hierarchy to the view model, wires the toolbars, the retry button and a
 * drag-to-reorder list, then launches observeState. observeState receives this activity, and
 * renderToolbar, renderViewState and handleEvent are internal for it to call. Opening a smart view
 * or tag starts another instance of this activity one level deeper, so the back stack mirrors the
 * hierarchy.
 */
package com.brivotor.app.assignedtome.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import app.clicks.ModelDragCallbacks
import app.clicks.PromptCellMovedHandler
import app.clicks.PromptMoveCompleteHandler
import app.prompts.cell.PromptCompactCellBinder
import app.viewmodel.viewModel
import app.views.ToolbarBadge
import app.views.ViewState
import app.clicks.AssignedToMeViewData
import app.clicks.ToolbarViewData
import androidx.core.view.isVisible
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.PelteRenActivity
import com.airbnb.epoxy.EpoxyTouchHelper
import com.brivotor.app.databinding.ActivityAssignedToMeBinding
import com.brivotor.app.databinding.ContentAssignedToMeBinding
import kotlinx.coroutines.launch

class AssignedToMeActivity : AppCompatActivity() {

  private val binding by viewBinding { activity ->
    ActivityAssignedToMeBinding.inflate(activity.layoutInflater)
  }
  /**
   * Binds to binding.root, so the content views live inside the activity layout, and binding is
   * inflated first.
   */
  internal val contentBinding by viewBinding {
    ContentAssignedToMeBinding.bind(binding.root)
  }
  /**
   * Internal properties get mangled JVM names. JvmName keeps a plain getViewModel for Java
   * callers.
   */
  @get:JvmName("getViewModel")
  internal val viewModel by viewModel<AssignedToMeViewModel>()
  /**
   * Built the first time onCreate reads its adapter. Its click handlers share
   * viewModel.promptLookup, so creating it also creates the view model.
   */
  internal val bindingController by lazy {
    AssignedToMeBindingController(
        context = this,
        onFiltersCellClicked = FiltersClickedFunction(this),
        onSubheadActionClicked = SubheadActionClickedFunction(viewModel.promptLookup),
        onCollapsedSectionClicked = CollapsedSectionClickedFunction(viewModel.promptLookup),
        onCellClicked = PromptCellClickedFunction(viewModel.promptLookup),
        onCellStatusActionClicked = PromptStatusActionClickedFunction(viewModel.promptLookup),
        onCellDragHandleTouched = DragHandleTouchedFunction(this),
    )
  }

  /**
   * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
   */
  internal lateinit var itemTouchHelper: ItemTouchHelper

  internal val hierarchy by lazy {
    // API 33 and up use the typed getParcelableExtra. Older versions fall back to the deprecated
    // untyped form.
    val parcelableExtra = if (Build.VERSION.SDK_INT >= 33) {
      intent.getParcelableExtra("hierarchy", AssignedToMeHierarchy::class.java)
    } else {
      @Suppress("DEPRECATION")
      intent.getParcelableExtra<AssignedToMeHierarchy>("hierarchy")
    }
    // The !! throws NullPointerException when the extra is missing, so every launch must supply
    // it, as handleEvent does.
    parcelableExtra!!
  }

  /** The hierarchy's lazy value, as the Java click listener reads it. */
  @JvmField
  internal val hierarchyLazy: Lazy<AssignedToMeHierarchy> = lazy { hierarchy }

  private val toolbarController by lazy {
    ToolbarBadge(
        toolbar = binding.activityAssignedToMeToolbar
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    // This is the first read of hierarchy, so a launch without the extra fails here.
    viewModel.onCreate(hierarchy = hierarchy)

    binding.activityAssignedToMeToolbar.setNavigationOnClickListener {
      finish()
    }
    // New prompt, reorder and archive (the merged Java listener's kind 0).
    binding.activityAssignedToMeToolbar.setOnMenuItemClickListener(app.clicks.DispatchingListener(0, this))
    // Up on the reordering toolbar goes through the back dispatcher, so registered back callbacks
    // see it first. Up on the main toolbar just finishes.
    binding.activityAssignedToMeReorderingToolbar.setNavigationOnClickListener {
      onBackPressedDispatcher.onBackPressed()
    }
    contentBinding.contentAssignedToMeErrorRetryButton.setOnClickListener {
      viewModel.onRetry()
    }

    val linearLayoutManager = LinearLayoutManager(this)

    contentBinding.contentAssignedToMeRecycler.layoutManager = linearLayoutManager
    contentBinding.contentAssignedToMeRecycler.adapter = bindingController.adapter
    // Fixed size lets RecyclerView skip relayout of the list's own bounds when items change.
    contentBinding.contentAssignedToMeRecycler.setHasFixedSize(true)

    // Prompt cells can be dragged up and down to reorder them.
    itemTouchHelper = EpoxyTouchHelper.initDragging(bindingController)
        .withRecyclerView(contentBinding.contentAssignedToMeRecycler)
        .forVerticalList()
        .withTarget(PromptCompactCellBinder::class.java)
        .andCallbacks(
            ModelDragCallbacks(
                PromptCellMovedHandler(this@AssignedToMeActivity),
                PromptMoveCompleteHandler(this@AssignedToMeActivity)
            )
        )

    // lifecycleScope cancels this collection when the activity is destroyed.
    lifecycleScope.launch {
      viewModel.observeState(activity = this@AssignedToMeActivity)
    }
  }

  internal fun renderToolbar(viewData: ToolbarViewData) {
    binding.activityAssignedToMeToolbar.title = viewData.titleText
    binding.activityAssignedToMeToolbar.subtitle = viewData.subtitleText
    toolbarController.setBadgeCount(viewData.navigationBadge)
    // findItem returns null when the menu lacks the item, and the safe call then skips it.
    binding.activityAssignedToMeToolbar.menu.findItem(R.id.toolbarAssignedToMeEdit)?.isVisible = viewData.isEditActionVisible
    binding.activityAssignedToMeToolbar.menu.findItem(R.id.toolbarAssignedToMeOpenArchive)?.isVisible = viewData.isOpenArchiveActionVisible
    // The two toolbars are set as opposites, so exactly one is visible.
    binding.activityAssignedToMeToolbar.isVisible = !viewData.isReorderingToolbarVisible
    binding.activityAssignedToMeReorderingToolbar.isVisible = viewData.isReorderingToolbarVisible
  }

  internal fun renderViewState(state: ViewState<AssignedToMeViewData>) {
    // Each container shows only for its matching state. Loading carries no data, so its branch
    // does nothing beyond toggling visibility.
    contentBinding.contentAssignedToMeProgressIndicator.isVisible = state is ViewState.Loading
    contentBinding.contentAssignedToMeRecycler.isVisible = state is ViewState.Presenting
    contentBinding.contentAssignedToMeError.isVisible = state is ViewState.Error
    when (state) {
      is ViewState.Presenting -> bindingController.setData(state.viewData)
      is ViewState.Error -> contentBinding.contentAssignedToMeErrorMessage.text = state.message
      is ViewState.Loading -> {}
    }
  }

  internal fun handleEvent(event: AssignedToMeEvent) {
    // A smart view or tag opens this screen again, one level down the hierarchy.
    val child = when (event) {
      is AssignedToMeEvent.LaunchPelteRen -> {
        // Opening a prompt leaves the hierarchy alone and returns before any child activity is
        // built.
        PelteRenActivity.start(this, event.promptId, null)
        return
      }
      is AssignedToMeEvent.NavigateToChildWithSmartView -> AssignedToMeHierarchy.HierarchyNode.SmartView(event.smartViewId)
      is AssignedToMeEvent.NavigateToChildWithTag -> AssignedToMeHierarchy.HierarchyNode.Tag(event.tagId)
    }
    startActivity(Intent(this, AssignedToMeActivity::class.java).apply {
      // The current node is appended to the parents. For example, with parents [A], current B and
      // a tag event T, the new extra has current Tag(T) and parents [A, B].
      putExtra("hierarchy", AssignedToMeHierarchy(child, hierarchy.parents + hierarchy.current))
    })
  }

  companion object {
    @JvmField val companion = this
  }
}
