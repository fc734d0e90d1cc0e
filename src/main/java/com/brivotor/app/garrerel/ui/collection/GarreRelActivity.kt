package com.brivotor.app.garrerel.ui.collection

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CoordinatorToolbarBinding11 as ActivityGarreRelBinding
import com.brivotor.app.databinding.ContentGarreRelBinding
import viewmodels.ViewModelFactories
import app.views.ToolbarBadge
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import kotlinx.coroutines.launch

/**
 * Activity for the Smart Views collection screen.
 *
 * Lists smart views and tags below a toolbar and passes cell clicks to [GarreRelViewModel].
 */
class GarreRelActivity : AppCompatActivity() {

    companion object

    private val binding by viewBinding { activity ->
        ActivityGarreRelBinding.inflate(activity.layoutInflater)
    }

    // The content layout is part of the activity layout, so it is bound to its root view.
    private val contentBinding by viewBinding {
        ContentGarreRelBinding.bind(binding.root)
    }

    private val viewModel: GarreRelViewModel by viewModels {
        ViewModelFactories.create(this)
    }
    /**
     * Built lazily because the click listener needs viewModel.inputs, which is only available once
     * the activity can create its view model.
     */
    private val bindingController: GarreRelBindingController by lazy {
        GarreRelCellClickListener(viewModel.inputs).let {
            GarreRelBindingController(this, it)
        }
    }
    private val toolbarController by lazy {
        ToolbarBadge(binding.activityGarreRelToolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated lazily here, so the content view must be set before the recycler
        // and listeners reach contentBinding.
        setContentView(binding.root)

        initToolbar()
        initRecycler()
        initListeners()

        // Rendering only starts after every view is set up, so the first emitted state always
        // finds the adapter and buttons in place.
        lifecycleScope.launch {
            viewModel.viewState.collect { render(it) }
        }
    }

    private fun initToolbar() {
        binding.activityGarreRelToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initRecycler() {
        contentBinding.contentGarreRelRecycler.run {
            layoutManager = LinearLayoutManager(this@GarreRelActivity)
            adapter = bindingController.adapter
            // The list size must not change the recycler's own dimensions, since this flag stops
            // it re-measuring on updates.
            setHasFixedSize(true)
        }
    }

    private fun initListeners() {
        contentBinding.contentGarreRelErrorRetryButton.setOnClickListener { viewModel.inputs.reloadData() }
    }

    private fun render(viewState: GarreRelViewState) {
        // Data is kept while refreshing or after an error, so an existing list is never cleared by
        // a later state without data.
        viewState.viewData?.let { bindingController.setData(it) }

        when (viewState.refreshState) {
            RefreshSpinner -> {
                // The full-screen spinner shows only on first load; with data already present a
                // refresh leaves the list visible.
                if (viewState.viewData == null) {
                    contentBinding.contentGarreRelProgressIndicator.isVisible = true
                    contentBinding.contentGarreRelError.isVisible = false
                } else {
                    contentBinding.contentGarreRelProgressIndicator.isVisible = false
                    contentBinding.contentGarreRelError.isVisible = false
                }
            }

            is RefreshError -> {
                // The error view with retry replaces the screen only when there is nothing to
                // show; a failed refresh over existing data stays silent.
                if (viewState.viewData == null) {
                    contentBinding.contentGarreRelProgressIndicator.isVisible = false
                    contentBinding.contentGarreRelError.isVisible = true
                } else {
                    contentBinding.contentGarreRelProgressIndicator.isVisible = false
                    contentBinding.contentGarreRelError.isVisible = false
                }
            }

            // No refresh in progress, so both overlays are hidden and only the list, if any, is
            // visible.
            null -> {
                contentBinding.contentGarreRelProgressIndicator.isVisible = false
                contentBinding.contentGarreRelError.isVisible = false
            }
        }
    }
}
