/*
 * Hosts the archive screen: a toolbar, tabs and a view pager whose two pages are the completed and
 * cancelled lists. onCreate inflates the layout, wires the back and error-retry buttons, attaches
 * the pager adapter and the tab labels, then passes the activity to the view model's observe. The
 * controllers are lazy and share the view model's click actions, so the first access builds them.
 */
package com.brivotor.app.assignedtome.ui.archive

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.brivotor.android.getbusy.R
import com.brivotor.app.databinding.ActivityAssignedToMeArchiveBinding
import com.brivotor.app.databinding.ContentAssignedToMeArchiveBinding
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.ViewModelFactories

class AssignedToMeArchiveActivity : AppCompatActivity() {

    internal val binding by viewBinding { activity ->
        ActivityAssignedToMeArchiveBinding.inflate(activity.layoutInflater)
    }

    /**
     * Binds against the activity binding's root instead of inflating again, so both bindings share
     * one view tree.
     */
    internal val contentBinding by viewBinding {
        ContentAssignedToMeArchiveBinding.bind(binding.root)
    }

    @get:JvmName("getViewModel")
    internal val viewModel by viewModels<ArchiveViewModel> {
        ViewModelFactories.create(this)
    }

    internal val completedBindingController by lazy {
        ArchiveCompletedBindingController(
            onCellClicked = viewModel.actions::promptCellClicked,
            onCellStatusActionClicked = viewModel.actions::promptStatusActionClicked
        )
    }

    internal val cancelledBindingController by lazy {
        ArchiveCancelledBindingController(
            onCellClicked = viewModel.actions::promptCellClicked,
            onCellStatusActionClicked = viewModel.actions::promptStatusActionClicked
        )
    }

    internal val pagerBindingController by lazy {
        ArchivePagerBindingController(
            completedBindingController = completedBindingController,
            cancelledBindingController = cancelledBindingController
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.activityAssignedToMeArchiveToolbar.setNavigationOnClickListener { finish() }
        contentBinding.contentAssignedToMeArchiveErrorRetryButton.setOnClickListener {
            viewModel.actions.onErrorRetryButtonClicked()
        }
        // Reading pagerBindingController here creates it, which in turn creates both lazy list
        // controllers.
        contentBinding.contentAssignedToMeArchiveViewPager.adapter = pagerBindingController.adapter

        // Only two positions are expected, matching the two pages the pager controller adds; any
        // other position throws IllegalStateException.
        TabLayoutMediator(
            binding.activityAssignedToMeArchiveTabs,
            contentBinding.contentAssignedToMeArchiveViewPager
        ) { tab, position ->
            tab.setText(
                when (position) {
                    0 -> R.string.tab_completed
                    1 -> R.string.tab_cancelled
                    else -> throw IllegalStateException("Unsupported position $position")
                }
            )
        }.attach()

        // observe runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.observe(this@AssignedToMeArchiveActivity)
        }
    }

    companion object {
        /**
         * Exposes the companion object itself as a static field named companion.
         */
        @JvmField val companion = this
    }
}
