package com.brivotor.app.tags.ui.detail

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivotor.android.getbusy.R
import app.binding.CoordinatorToolbarBinding13 as ActivityTagDetailBinding
import com.brivotor.app.databinding.ContentTagDetailBinding
import app.tags.flow.TagHierarchy
import com.brivotor.app.tags.ui.detail.filters.TagDetailFiltersActivity
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import kotlinx.coroutines.launch
import viewmodels.ViewModelFactories

class TagDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * The key string is "tagIds" although the extra holds a whole TagHierarchy; callers must
         * use this same key.
         */
        private const val EXTRA_TAG_HIERARCHY = "tagIds"
    }

    @get:JvmName("getViewModel")
    internal val viewModel: TagDetailViewModel by viewModels { ViewModelFactories.create(this) }
    internal val binding: ActivityTagDetailBinding by viewBinding { activity -> ActivityTagDetailBinding.inflate(activity.layoutInflater) }
    private val tagHierarchy: TagHierarchy by lazy {
        // API 33 added the typed getParcelableExtra overload; older releases only have the
        // deprecated untyped one.
        val tagHierarchy = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(EXTRA_TAG_HIERARCHY, TagHierarchy::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<TagHierarchy>(EXTRA_TAG_HIERARCHY)
        }
        // A missing extra throws here on first access, so the activity cannot run without a
        // TagHierarchy in its intent.
        tagHierarchy!!
    }

    internal val contentBinding by viewBinding {
        ContentTagDetailBinding.bind(binding.root)
    }

    internal val bindingController by lazy {
        TagDetailBindingController(
            this,
            onFiltersCellClicked = ::filtersClicked,
            onPromptCellClicked = viewModel.inputs::onPromptCellClicked,
            onPromptCellStatusActionClicked = viewModel.inputs::onPromptStatusActionClicked
        )
    }

    private fun filtersClicked() {
        startActivity(TagDetailFiltersActivity.createIntent(this, tagHierarchy))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The view model is told which tag to load before any rendering is observed.
        viewModel.inputs.selectTag(TagDetailViewModel.TagDetailConfiguration(tagHierarchy))
        binding.activityTagDetailToolbar.setNavigationOnClickListener { onBackPressed() }
        binding.activityTagDetailToolbar.setOnMenuItemClickListener { menuItem ->
            return@setOnMenuItemClickListener when (menuItem.itemId) {
                // The toolbar menu item and the filters cell open the same filters screen.
                R.id.menu_filters -> {
                    filtersClicked()
                    true
                }
                else -> false
            }
        }

        contentBinding.contentTagDetailRecycler.layoutManager = LinearLayoutManager(this)
        contentBinding.contentTagDetailRecycler.adapter = bindingController.adapter
        contentBinding.contentTagDetailErrorRetryButton.setOnClickListener {
            viewModel.inputs.onErrorRetryButtonClicked()
        }

        // Toolbar, list, loading and error states and events, while the screen is started.
        lifecycleScope.launch {
            ObserveViewModelCoroutine(this@TagDetailActivity).run()
        }
    }
}
