/*
 * Shows the subscriptions page in a JavaScript-enabled WebView and renders view-model states as a
 * loading indicator, an error message or a loaded URL. onCreate installs the layout, toolbar and
 * web view client, then hands the activity to ObserveViewModelCoroutine inside lifecycleScope, so
 * that work stops when the activity is destroyed.
 */
package com.brivotor.app.entitlements.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import com.brivotor.app.databinding.ActivitySubscriptionsBinding
import com.brivotor.app.databinding.ContentSubscriptionsBinding
import kotlinx.coroutines.launch
import app.entitlements.subscriptions.SubscriptionsViewModel
import app.entitlements.subscriptions.SubscriptionsWebViewClient
import app.entitlements.subscriptions.ObserveViewModelCoroutine
import app.views.ViewState
import okhttp3.HttpUrl
import viewmodels.ViewModelFactories

class SubscriptionsActivity : AppCompatActivity() {

    /**
     * contentBinding binds onto binding.root, so this binding must be created before the content
     * views are first read.
     */
    private val binding by viewBinding { activity -> ActivitySubscriptionsBinding.inflate(activity.layoutInflater) }

    // The content views are part of the activity layout, so they are bound on its root.
    val contentBinding by viewBinding { ContentSubscriptionsBinding.bind(binding.root) }

    val viewModel: SubscriptionsViewModel by viewModels { ViewModelFactories.create(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before any contentBinding access, since those views exist only once the
        // activity layout is inflated.
        setContentView(binding.root)

        binding.activitySubscriptionsToolbar.setNavigationOnClickListener { finish() }

        contentBinding.contentSubscriptionsWebView.settings.javaScriptEnabled = true
        contentBinding.contentSubscriptionsWebView.webViewClient = SubscriptionsWebViewClient(this)

        lifecycleScope.launch { ObserveViewModelCoroutine(this@SubscriptionsActivity) }
    }

    internal fun renderViewState(state: ViewState<HttpUrl>) {
                // Each state sets every view. For example, an Error with message "Failed" hides
                // loading, shows the error view titled "Failed" and loads nothing unless data is
                // non-null. A Loading state sets the title to null.
                contentBinding.contentSubscriptionsLoading.isVisible = state is ViewState.Loading
                val errorMessage = (state as? ViewState.Error)?.message
                contentBinding.contentSubscriptionsError.isVisible = errorMessage != null
                contentBinding.contentSubscriptionsErrorTitle.text = errorMessage
                // A state without data leaves the previously loaded page in place.
                state.data?.toString()?.let(contentBinding.contentSubscriptionsWebView::loadUrl)
    }

    internal companion object {
        @JvmField val companion = this

        /**
         * The dialog and both link handlers open the subscriptions screen through this method.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, SubscriptionsActivity::class.java)
        }
    }
}
