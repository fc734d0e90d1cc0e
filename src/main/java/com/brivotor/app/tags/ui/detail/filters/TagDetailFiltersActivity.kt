/*
 * Shows the filter list for one tag hierarchy and opens the tag detail screen when a filter is
 * picked. The hierarchy arrives as an intent extra written by createIntent and is handed to the
 * view model as its configuration in onCreate. FiltersScreen then binds the view model's filter
 * states to the recycler view. Navigation events from the view model's event channel are collected
 * only while the activity is at least started, and handleEvent turns each one into a startActivity
 * call.
 */
package com.brivotor.app.tags.ui.detail.filters

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.app.tags.ui.detail.TagDetailActivity
import app.binding.ActivityFiltersBinding
import app.binding.ContentFiltersBinding
import app.filters.FilterHost
import app.filters.FiltersScreen
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.tags.flow.TagHierarchy
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.ViewModelFactories

class TagDetailFiltersActivity : AppCompatActivity(), FilterHost {

    /**
     * Read lazily on first use in onCreate; the non-null assertion throws if the activity was
     * started without this extra, so start it through createIntent.
     */
    private val tagHierarchy: TagHierarchy by lazy {
        // Android 13 and later use the typed overload, and earlier versions fall back to the
        // deprecated untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_TAG_IDS, TagHierarchy::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(KEY_TAG_IDS)!!
        }
    }
    private val binding by viewBinding { activity -> ActivityFiltersBinding.inflate(activity.layoutInflater) }
    /**
     * Binds to the root of the inflated activity layout, so it depends on binding being created
     * first.
     */
    private val contentBinding by viewBinding { ContentFiltersBinding.bind(binding.root) }
    private val viewModel by viewModels<TagDetailFiltersViewModel> { ViewModelFactories.create(this) }
    private val filtersScreen by lazy { FiltersScreen(this, viewModel) { contentBinding } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Filter states stay empty until this non-null configuration is set. On recreation an
        // equal value is assigned again, and a StateFlow ignores a value equal to its current one.
        viewModel.configuration.value = TagDetailFiltersViewModel.Configuration(tagHierarchy)
        binding.toolbar.setNavigationOnClickListener { finish() }
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarted on
            // return, so events are not handled while it is stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventChannel.flow.onEach(::handleEvent).launchIn(this)
            }
        }
        // Must follow setContentView, because the content binding it uses is bound to the activity
        // root view.
        filtersScreen.setupRecyclerView()
    }

    private fun handleEvent(event: TagDetailFiltersEvent) {
        when (event) {
            is TagDetailFiltersEvent.NavigateToTagDetail -> {
                startActivity(
                    Intent(this, TagDetailActivity::class.java).apply {
                        // The hierarchy derived from the selected filter is passed under the
                        // "tagIds" key.
                        putExtra("tagIds", event.tagHierarchy)
                    }
                )
            }
        }
    }

    companion object {
        private const val KEY_TAG_IDS = "tagHierarchy"

        fun createIntent(context: Context, tagHierarchy: TagHierarchy): Intent =
            Intent(context, TagDetailFiltersActivity::class.java).putExtra(KEY_TAG_IDS, tagHierarchy)
    }
}
