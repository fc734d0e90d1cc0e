/*
 * Hosts the connections screen. It reads the display type and an optional filter from the
 * launching Intent, pushes them into the view model as UI state, and renders the view model's data
 * through an Epoxy controller inside a grid RecyclerView. The column count lives in the companion
 * object: it starts at 3, and once the recycler's width is known it is recomputed from the
 * cell-width dimension and applied to both the controller and the layout manager. Observation of
 * the view model starts in a lifecycle coroutine at the end of onCreate.
 */
package com.brivotor.app.connections.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.views.ToolbarBadge
import app.callbacks.CallbackAdapter
import com.brivotor.android.getbusy.R
import app.connections2.ConnectionsDisplayType
import app.connections2.ConnectionsGridSpacingDecoration
import app.connections2.ConnectionsLayoutChangeListener
import app.resources2.getDimensionPixelSize
import databinding.ActivityConnectionsBinding
import app.binding.ContentConnectionsBinding
import extensions.android.enumExtra
import extensions.android.parcelableExtra
import kotlinx.coroutines.launch
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.ViewModelFactories
import kotlin.math.floor

class ConnectionsActivity : AppCompatActivity() {
    val binding by viewBinding { activity: ComponentActivity ->
        ActivityConnectionsBinding.inflate(activity.layoutInflater)
    }

    /**
     * Binds to binding.root, so reading this first inflates the main binding; both bindings share
     * one view tree.
     */
    val contentBinding by viewBinding { _: ComponentActivity ->
        ContentConnectionsBinding.bind(binding.root)
    }

    val viewModel: ConnectionsViewModel by viewModels { ViewModelFactories.create(this) }
    /**
     * The controller routes cell clicks and filter clicks to the view model state, and subhead
     * actions to this activity.
     */
    val controller by lazy {
        ConnectionsBindingController(
            this,
            ConnectionCellClickHandler(viewModel.viewModelState),
            SubheadActionHandler(this),
            viewModel.viewModelState::onFiltersClicked
        )
    }

    /** The filter the screen was opened with, as the Java toolbar listener reads it. */
    @JvmField
    val filter = lazy {
        // Can be null, for example when SubheadActionHandler opens the screen with an explicit
        // null filter.
        intent.parcelableExtra<ConnectionFilter>("filter")
    }

    val toolbarPresenter = lazy {
        binding.activityConnectionsToolbar.let { ToolbarBadge(it) }
    }

    private val preferredDisplayType by lazy {
        // The !! throws if the extra is absent, so every Intent that opens this screen must carry
        // "preferredDisplayType".
        intent.enumExtra<ConnectionsDisplayType>("preferredDisplayType")!!
    }

    /** The display type the screen was opened with, as the Java click handler reads it. */
    @JvmField
    val displayType: Lazy<ConnectionsDisplayType> = lazy { preferredDisplayType }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The UI state is set before observeViewModelSuspend is launched below.
        viewModel.viewModelState.setUiState(
            ConnectionsViewModel.UiState(
                displayType = preferredDisplayType,
                filter = filter.value
            )
        )

        binding.activityConnectionsToolbar.setNavigationOnClickListener { finish() }

        binding.activityConnectionsToolbar.setOnMenuItemClickListener(CallbackAdapter(1, this))

        contentBinding.contentConnectionsErrorRetryButton.setOnClickListener {
            viewModel.viewModelState.onRetryClicked()
        }

        // Spans start from the stored columnCount, which is 3 at first or the value last computed
        // by any instance, and are corrected once the width is known.
        controller.spanSizeLookup.isSpanIndexCacheEnabled = true
        controller.spanCount = columnCount
        GridLayoutManager(
            contentBinding.contentConnectionsRecycler.context,
            columnCount
        ).apply {
            spanSizeLookup = controller.spanSizeLookup
        }.also {
            contentBinding.contentConnectionsRecycler.layoutManager = it
            contentBinding.contentConnectionsRecycler.adapter = controller.adapter
            contentBinding.contentConnectionsRecycler.setHasFixedSize(true)
            contentBinding.contentConnectionsRecycler.addItemDecoration(
                ConnectionsGridSpacingDecoration(
                    it,
                    contentBinding.contentConnectionsRecycler.context
                )
            )

            // The column count depends on the recycler's measured width
            with(contentBinding.contentConnectionsRecycler) {
                // Only a finished layout gives a usable measuredWidth; otherwise the layout change
                // listener handles it later. The controller and the layout manager get the same
                // count so the span lookup and the grid agree, and then layout and spacing are
                // redone for it.
                if (isLaidOut && !isLayoutRequested) {
                    columnCount = computeSpanCount(this)
                    controller.spanCount = columnCount
                    it.spanCount = columnCount
                    it.requestLayout()
                    invalidateItemDecorations()
                } else {
                    addOnLayoutChangeListener(
                        ConnectionsLayoutChangeListener(
                            this@ConnectionsActivity,
                            contentBinding.contentConnectionsRecycler,
                            it
                        )
                    )
                }
            }
        }

        lifecycleScope.launch {
            observeViewModelSuspend()
        }
    }

    /**
     * Example: a measured width of 1080px and a cell width of 320px give 3.375, which floors to 3
     * columns.
     */
    fun computeSpanCount(recycler: RecyclerView): Int = floor(
        recycler.measuredWidth.toDouble() / recycler.context
            .getDimensionPixelSize(R.dimen.connection_grid_cell_width)
    ).toInt()

    companion object {
        // Shared by all instances, so a newly created screen starts from the last count any
        // instance computed.
        var columnCount = 3
    }
}
