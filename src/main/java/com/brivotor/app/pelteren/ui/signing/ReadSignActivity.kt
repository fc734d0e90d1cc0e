/*
 * Hosts a read-and-sign screen for one prompt. It reads the prompt id from the launching intent
 * and hands it to the view model as configuration. Back presses, toolbar navigation, the submit
 * menu item and list clicks are all routed to the view model's actions. The view model's state
 * flow is collected in onCreate, and each emitted state is pushed into the Epoxy controller, which
 * rebuilds the recycler's rows. Resume and a finishing destroy are forwarded as well, so the view
 * model can tell a real exit from a configuration change.
 */
package com.brivotor.app.pelteren.ui.signing

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import com.brivotor.android.getbusy.R
import com.brivotor.app.databinding.ActivityReadSignBinding
import com.brivotor.app.databinding.ContentReadSignBinding
import com.brivotor.app.pelteren.ui.PelteRenActivity
import viewmodels.viewModelFactory
import identifiers.Identifier
import intents.getTypedIdExtra
import kotlinx.coroutines.launch
import model.Prompt
import java.util.UUID

class ReadSignActivity : AppCompatActivity() {
    companion object

    /**
     * Read lazily on first use; a launch without a "promptId" extra throws at that point because
     * of the non-null assertion.
     */
    private val promptId: Identifier<Prompt, UUID> by lazy {
        intent.getTypedIdExtra("promptId")!!
    }
    private val binding by viewBinding { activity -> ActivityReadSignBinding.inflate(activity.layoutInflater) }

    // The content layout is part of the activity layout, so it binds to the activity root.
    internal val contentBinding by viewBinding { ContentReadSignBinding.bind(binding.root) }
    /**
     * Internal members get mangled JVM getter names, so this pins the getter to a plain
     * getViewModel.
     */
    @get:JvmName("getViewModel")
    internal val viewModel: DocumentSigningViewModel by viewModels { viewModelFactory(this) }
    /**
     * Row callbacks are bound to the view model's action methods, so each row click goes straight
     * to the view model.
     */
    internal val controller by lazy {
        ReadSignBindingController(
            context = this,
            onAgreeClicked = viewModel.actions::onAgreeClicked,
            onRetryClicked = viewModel.actions::onRetryClicked,
            onFillClicked = viewModel.actions::onFillClicked,
            onReadClicked = viewModel.actions::onReadClicked,
        )
    }
    /**
     * Enabled from creation and never disabled here, so every system back press goes to the view
     * model instead of finishing the activity directly.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.actions.onBackPressed()
        }
    }

    /**
     * Adds the prompt id to the parent intent so Up navigation reopens the parent for the same
     * prompt; a null parent intent is returned unchanged.
     */
    override fun getSupportParentActivityIntent(): Intent? =
        super.getSupportParentActivityIntent()?.also { intent ->
            PelteRenActivity.Launcher.putExtras(
                intent,
                promptId,
                null,
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Sent before the recycler and the state collector are set up, so the view model knows
        // which prompt it serves before the first state is rendered.
        viewModel.actions.onConfigurationChanged(
            DocumentSigningViewModel.Configuration(
                promptId = promptId,
            ),
        )
        onBackPressedDispatcher.addCallback(backCallback)
        // Toolbar navigation goes through the dispatcher, so it takes the same path as a system
        // back press and ends in backCallback.
        binding.activityReadSignToolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.activityReadSignToolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.toolbarReadSignSubmit -> { viewModel.actions.submit(); true }
                else -> false
            }
        }
        val layoutManager = LinearLayoutManager(this)
        contentBinding.contentReadSignRecycler.layoutManager = layoutManager
        contentBinding.contentReadSignRecycler.adapter = controller.adapter
        contentBinding.contentReadSignRecycler.setHasFixedSize(true)
        // The collector lives in lifecycleScope, so it runs until the activity is destroyed and
        // starts again after each recreation.
        lifecycleScope.launch { viewModel.stateFlow.collect { state -> render(state) } }
        observeViewModel()
    }

    override fun onDestroy() {
        // Only a finishing destroy is reported; a destroy caused by rotation or another
        // configuration change is not, since the view model survives it.
        if (isFinishing) viewModel.actions.onFinishing()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        viewModel.actions.onResume()
    }

    private fun render(state: ReadSignViewData) {
        controller.setData(state.sections)
    }
}
