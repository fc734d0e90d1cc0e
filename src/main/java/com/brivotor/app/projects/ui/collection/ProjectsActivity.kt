package com.brivotor.app.projects.ui.collection

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.CoordinatorToolbarBinding10 as ActivityProjectsBinding
import com.brivotor.app.databinding.ContentProjectsBinding

import app.views.ToolbarBadge
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.viewModelDelegate

import kotlinx.coroutines.launch

class ProjectsActivity : AppCompatActivity() {

    companion object

    val binding by viewBinding { activity ->
        ActivityProjectsBinding.inflate(activity.layoutInflater)
    }

    // The content views are part of the activity layout, so they are bound from its root
    val contentBinding by viewBinding {
        // Must run after binding is available; it reuses binding.root rather than inflating a
        // second layout.
        ContentProjectsBinding.bind(binding.root)
    }

    val viewModel: ProjectsViewModel by viewModelDelegate()

    /**
     * Lazy so the controller is built on first use in onCreate, after the view model delegate can
     * be read.
     */
    private val bindingController by lazy {
        ProjectsBindingController(
                context = this,
                onCreateClicked = {
                    viewModel.actions.onCreateProjectClicked()
                },
                onCellClicked = viewModel.actions::onProjectCellClicked
        )
    }

    private val toolbarController by lazy {
        ToolbarBadge(binding.activityProjectsToolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content must be set before the recycler and buttons are configured below.
        setContentView(binding.root)

        binding.activityProjectsToolbar.setNavigationOnClickListener { finish() }

        contentBinding.contentProjectsRecycler.apply {
            val layoutManager = LinearLayoutManager(this@ProjectsActivity)
            setLayoutManager(layoutManager)

            val adapter = bindingController.adapter
            setAdapter(adapter)
        }

        contentBinding.contentProjectsErrorRetryButton.setOnClickListener {
            // Retry asks the view model to reload; the next viewState emission updates the list.
            viewModel.reloadData()
        }

        // Collection is tied to lifecycleScope, so it stops when the activity is destroyed; each
        // emitted state rebuilds the list.
        lifecycleScope.launch {
            viewModel.viewState.collect { viewState ->
                bindingController.setData(viewState)
            }
        }
    }

}
