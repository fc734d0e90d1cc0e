/*
 * Screen that lists projects. onCreate shows the inflated layout, gives the recycler a vertical
 * list and the Epoxy adapter, and wires the toolbar navigation to finish and the retry button to
 * the view model. The list controller turns clicks on the create cell and on project cells into
 * view model input calls. The bindings and the controller are created lazily on first access, and
 * observeViewModel runs only after the views and listeners are set.
 */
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

    companion object {
        @JvmField val companion = this
    }

    val binding by viewBinding { activity ->
        ActivityProjectsBinding.inflate(activity.layoutInflater)
    }

    // The content views are part of the activity layout, so they are bound from its root
    val contentBinding by viewBinding {
        // Reading binding.root here inflates the activity binding first if that has not happened
        // yet.
        ContentProjectsBinding.bind(binding.root)
    }

    @get:JvmName("getViewModel")
    internal val viewModel: ProjectsViewModel by viewModelDelegate()

    val bindingController by lazy {
        ProjectsBindingController(
                context = this,
                onCreateClicked = {
                    viewModel.inputs.onCreateProjectClicked()
                },
                onCellClicked = viewModel.inputs::onProjectCellClicked
        )
    }

    val toolbarController by lazy {
        ToolbarBadge(binding.activityProjectsToolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This first access to binding inflates the layout; later lookups of content views depend
        // on this root.
        setContentView(binding.root)

        binding.activityProjectsToolbar.setNavigationOnClickListener { finish() }

        contentBinding.contentProjectsRecycler.apply {
            val layoutManager = LinearLayoutManager(this@ProjectsActivity)
            setLayoutManager(layoutManager)

            // Reading adapter forces the lazy controller to be built, with this activity as its
            // context.
            val adapter = bindingController.adapter
            setAdapter(adapter)
        }

        contentBinding.contentProjectsErrorRetryButton.setOnClickListener {
            viewModel.inputs.onErrorRetryButtonClicked()
        }

        // Called after the recycler and listeners are in place.
        observeViewModel()
    }

}
