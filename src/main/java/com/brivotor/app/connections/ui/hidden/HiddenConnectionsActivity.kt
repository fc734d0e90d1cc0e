/*
 * Shows the user's hidden connections in a list and opens a connection's detail screen when a row
 * is tapped. The activity inflates its layout and wires the toolbar back button and the error
 * retry button. It gives the RecyclerView the adapter of a HiddenConnectionsBindingController.
 * While the activity is at least STARTED, it collects the view model's view states and navigation
 * events and asks the view model to refresh. A cell click is passed to the view model's inputs,
 * which can emit a NavigateToConnectionDetail event that this activity turns into a detail launch.
 */
package com.brivotor.app.connections.ui.hidden

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.connections2.ConnectionItem
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity
import com.brivotor.app.databinding.ActivityHiddenConnectionsBinding
import com.brivotor.app.databinding.ContentHiddenConnectionsBinding
import app.views.ViewState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.ViewModelFactories

class HiddenConnectionsActivity : AppCompatActivity() {

    private val binding by viewBinding { activity ->
        ActivityHiddenConnectionsBinding.inflate(activity.layoutInflater)
    }

    // The content views are bound from the root of the activity layout.
    private val contentBinding by viewBinding { ContentHiddenConnectionsBinding.bind(binding.root) }

    /**
     * Internal members get mangled JVM names, so this pins the getter to getViewModel for JVM
     * callers.
     */
    @get:JvmName("getViewModel")
    internal val viewModel: HiddenConnectionsViewModel by viewModels { ViewModelFactories.create(this) }

    /**
     * Lazy creation lets the click callback bind to viewModel.inputs on first use in onCreate,
     * after the activity is attached.
     */
    private val bindingController by lazy {
        HiddenConnectionsBindingController(
            onConnectionCellClicked = viewModel.inputs::onConnectionCellClicked
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.activityHiddenConnectionsToolbar.setNavigationOnClickListener { finish() }
        // The refresh runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // mid-request.
        contentBinding.contentHiddenConnectionsErrorRetryButton.setOnClickListener {
            lifecycleScope.launch { viewModel.inputs.refresh() }
        }

        contentBinding.contentHiddenConnectionsRecycler.apply {
            layoutManager = LinearLayoutManager(this@HiddenConnectionsActivity)
            adapter = bindingController.adapter
            setHasFixedSize(true)
        }

        lifecycleScope.launch {
            // Collection starts on each entry to STARTED and is cancelled on stop, so the screen
            // refreshes again every time it returns to the foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.outputs.viewState
                    .onEach { renderViewState(it) }
                    .launchIn(this)

                viewModel.events.flow
                    .onEach { handleEvent(it) }
                    .launchIn(this)

                // This is started after both collectors are launched, so states and events
                // produced by the refresh reach an active collector.
                launch { viewModel.inputs.refresh() }
            }
        }
    }

    /**
     * The Presenting state shows the list or the empty message, Loading shows only the progress
     * indicator, and Error shows only the error block.
     */
    private fun renderViewState(viewState: ViewState<List<ConnectionItem>>) {
        when (viewState) {
            is ViewState.Loading -> {
                contentBinding.contentHiddenConnectionsRecycler.isGone = true
                contentBinding.contentHiddenConnectionsError.isGone = true
                contentBinding.contentHiddenConnectionsEmptyMessage.isGone = true
                contentBinding.contentHiddenConnectionsProgressIndicator.isVisible = true
            }
            is ViewState.Presenting -> {
                val viewData = viewState.viewData
                contentBinding.contentHiddenConnectionsError.isGone = true
                contentBinding.contentHiddenConnectionsProgressIndicator.isGone = true
                // For an empty list, the recycler is hidden and the empty message is shown. For
                // three items, the recycler is shown and the message is hidden.
                contentBinding.contentHiddenConnectionsRecycler.isGone = viewData.isEmpty()
                contentBinding.contentHiddenConnectionsEmptyMessage.isVisible = viewData.isEmpty()
                // The controller rebuilds its models from this list through buildModels.
                bindingController.setData(viewState.viewData)
            }
            is ViewState.Error -> {
                val errorMessage = viewState.message
                contentBinding.contentHiddenConnectionsRecycler.isGone = true
                contentBinding.contentHiddenConnectionsProgressIndicator.isGone = true
                contentBinding.contentHiddenConnectionsEmptyMessage.isGone = true
                contentBinding.contentHiddenConnectionsErrorTitle.text = errorMessage
                contentBinding.contentHiddenConnectionsError.isVisible = true
            }
        }
    }

    private fun handleEvent(event: HiddenConnectionsDestination) {
        when (event) {
            is HiddenConnectionsDestination.NavigateToConnectionDetail -> {
                // Detail opens on top of this activity, so finishing it returns the user to this
                // list.
                ConnectionDetailActivity.start(
                    fromActivity = this,
                    connectionId = event.connectionId,
                    includeLaunchedFrom = true
                )
            }
        }
    }

    companion object {
        @JvmField val companion = this
    }
}
