/*
 * Shows a feedback text input and passes its text to FeedbackViewModel when the toolbar send item
 * is tapped. A progress indicator is shown or hidden from the view model's UI state. The content
 * binding is bound onto the activity binding's root, so the activity layout must be inflated
 * first.
 */
package com.brivotor.app.settings.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.brivotor.android.getbusy.R
import com.brivotor.app.databinding.ActivityFeedbackBinding
import com.brivotor.app.databinding.ContentFeedbackBinding
import viewmodels.ViewModelFactories
import kotlinx.coroutines.launch
import app.settings.listeners.FeedbackTextWatcher
import com.brivotor.libraries.commonuiview.api.binding.viewBinding

class FeedbackActivity : AppCompatActivity() {

    internal val binding by viewBinding { activity ->
        ActivityFeedbackBinding.inflate(activity.layoutInflater)
    }

    /**
     * Binds to binding.root instead of inflating, so the content views must already be part of the
     * activity layout.
     */
    internal val contentBinding by viewBinding { _ ->
        ContentFeedbackBinding.bind(binding.root)
    }

    @get:JvmName("getViewModel")
    internal val viewModel by viewModels<FeedbackViewModel> {
        ViewModelFactories.create(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.activityFeedbackToolbar.setNavigationOnClickListener { finish() }
        // Menu clicks on the toolbar are routed into onOptionsItemSelected, so the send item has a
        // single handler.
        binding.activityFeedbackToolbar.setOnMenuItemClickListener { item ->
            onOptionsItemSelected(item)
        }
        contentBinding.contentFeedbackInput.addTextChangedListener(
            FeedbackTextWatcher(this)
        )

        lifecycleScope.launch {
            // A null state or a false flag hides the indicator with GONE, so it takes no layout
            // space.
            viewModel.outputs.uiState.collect { state ->
                contentBinding.contentFeedbackProgressIndicator.visibility =
                    if (state?.showSendInProgress == true) View.VISIBLE else View.GONE
            }
        }
        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than send goes to the default handling.
        if (item.itemId != R.id.toolbarFeedbackSend) return super.onOptionsItemSelected(item)
        // The current text is passed as-is; an empty field still sends an empty string.
        viewModel.inputs.onSendClicked(contentBinding.contentFeedbackInput.text.toString())
        return true
    }

    companion object {
        /**
         * Builds the intent that starts this screen; the intent carries no extras.
         */
        fun newIntent(context: Context) = Intent(context, FeedbackActivity::class.java)
    }
}
