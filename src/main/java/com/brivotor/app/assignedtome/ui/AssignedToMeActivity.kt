package com.brivotor.app.assignedtome.ui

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
import com.airbnb.epoxy.EpoxyTouchHelper
import com.brivotor.app.databinding.ActivityAssignedToMeBinding
import com.brivotor.app.databinding.ContentAssignedToMeBinding
import kotlinx.coroutines.launch

class AssignedToMeActivity : AppCompatActivity() {

  /**
   * The activity layout is inflated once, and the content binding is bound onto that same root.
   */
  private val binding by viewBinding { activity ->
    ActivityAssignedToMeBinding.inflate(activity.layoutInflater)
  }
  private val contentBinding by viewBinding {
    ContentAssignedToMeBinding.bind(binding.root)
  }
  private val viewModel by viewModel<AssignedToMeViewModel>()
  /**
   * Lazy because viewModel must be usable first; every callback shares the same promptLookup.
   */
  private val bindingController by lazy {
    AssignedToMeBindingController(
        activity = this,
        navigationCallback = AssignedToMeNavigator(this),
        relationCallbacks = PromptRelationCallbacks(viewModel.promptLookup),
        moveCallbacks = PromptMoveCallbacks(viewModel.promptLookup),
        menuClickCallback = PromptMenuCallbacks(viewModel.promptLookup),
        statusActionCallback = PromptStatusActionClickedFunction(viewModel.promptLookup),
        dataClickCallback = CardComment(this),
    )
  }

  private lateinit var itemTouchHelper: ItemTouchHelper

  /**
   * The activity needs a "hierarchy" extra; if it is missing, the !! throws on first access, which
   * happens in onCreate.
   */
  private val hierarchy by lazy {
    // The typed getParcelableExtra overload exists only from API 33; older releases use the
    // deprecated untyped call.
    val parcelableExtra = if (Build.VERSION.SDK_INT >= 33) {
      intent.getParcelableExtra("hierarchy", AssignedToMeHierarchy::class.java)
    } else {
      @Suppress("DEPRECATION")
      intent.getParcelableExtra<AssignedToMeHierarchy>("hierarchy")
    }
    parcelableExtra!!
  }

  private val toolbarController by lazy {
    ToolbarBadge(
        toolbar = binding.activityAssignedToMeToolbar
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The content view is set before viewModel.onCreate, so the view tree exists before any state
    // is observed.
    setContentView(binding.root)

    viewModel.onCreate(hierarchy = hierarchy)

    binding.activityAssignedToMeToolbar.setNavigationOnClickListener {
      finish()
    }
    // Returning true marks every menu click as consumed without taking any action.
    binding.activityAssignedToMeToolbar.setOnMenuItemClickListener {
      true
    }
    binding.activityAssignedToMeReorderingToolbar.setNavigationOnClickListener {
      // Goes through the back dispatcher instead of finish(), so a registered callback, such as
      // one that exits reordering, can handle it first.
      onBackPressedDispatcher.onBackPressed()
    }
    contentBinding.contentAssignedToMeErrorRetryButton.setOnClickListener {
      viewModel.onRetry()
    }

    val linearLayoutManager = LinearLayoutManager(this)

    contentBinding.contentAssignedToMeRecycler.layoutManager = linearLayoutManager
    contentBinding.contentAssignedToMeRecycler.adapter = bindingController.adapter
    // setHasFixedSize assumes item changes never change the RecyclerView's own size.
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

    // Collection is bound to lifecycleScope, so it stops when the activity is destroyed.
    lifecycleScope.launch {
      viewModel.observeState(activity = this@AssignedToMeActivity)
    }
  }

  companion object
}
