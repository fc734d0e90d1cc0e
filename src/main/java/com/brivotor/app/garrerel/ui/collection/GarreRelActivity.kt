/*
 * Builds the smart views collection screen. onCreate sets the activity layout as the content view,
 * then wires the toolbar back button, the recycler and the retry button. Last, it launches a
 * coroutine that observes the view model. Cell clicks and retry taps both go to the same view
 * model's inputs. The recycler's adapter comes from the lazily built binding controller.
 */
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

    val binding by viewBinding { activity ->
        ActivityGarreRelBinding.inflate(activity.layoutInflater)
    }

    // The content layout is part of the activity layout, so it is bound to its root view.
    val contentBinding by viewBinding {
        ContentGarreRelBinding.bind(binding.root)
    }

    val viewModel: GarreRelViewModel by viewModels {
        ViewModelFactories.create(this)
    }
    /**
     * Created on first access in initRecycler. Building it also creates the view model, because
     * the click listener captures viewModel.inputs.
     */
    val bindingController: GarreRelBindingController by lazy {
        GarreRelCellClickListener(viewModel.inputs).let {
            GarreRelBindingController(this, it)
        }
    }
    val toolbarController by lazy {
        ToolbarBadge(binding.activityGarreRelToolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initToolbar()
        initRecycler()
        initListeners()

        // Started only after the views are set up. lifecycleScope cancels it when the activity is
        // destroyed.
        lifecycleScope.launch(block = ObserveViewModelCoroutine(this))
    }

    private fun initToolbar() {
        binding.activityGarreRelToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initRecycler() {
        contentBinding.contentGarreRelRecycler.run {
            layoutManager = LinearLayoutManager(this@GarreRelActivity)
            adapter = bindingController.adapter
            // Lets the RecyclerView skip measuring itself again when the adapter's contents
            // change.
            setHasFixedSize(true)
        }
    }

    private fun initListeners() {
        // Each tap launches a separate coroutine in lifecycleScope, so quick repeated taps can run
        // retries side by side.
        contentBinding.contentGarreRelErrorRetryButton.setOnClickListener { lifecycleScope.launch(block = RetryClickCoroutine(viewModel.inputs)) }
    }
}
