/*
 * Shows the filter options for a project's prompts and reads the same project, connection and
 * tag-hierarchy extras as the prompts screen. After it configures its view model in onCreate, it
 * hands the recycler to FiltersScreen and collects the view model's navigation flow. When a tag is
 * chosen, it opens a new prompts screen at that tag level.
 */
package com.brivotor.app.projects.ui.prompts

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityFiltersBinding
import app.binding.ContentFiltersBinding
import app.filters.FiltersScreen
import app.util.getUuidExtra
import app.projects.Project
import kotlinx.coroutines.launch
import app.tags.flow.TagHierarchy
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.ViewModelFactories

class ProjectPromptsFiltersActivity : AppCompatActivity() {

	/**
	 * Throws when the projectId extra is missing; the prompts screen sets it when it opens this
	 * one.
	 */
	private val projectId by lazy { intent.getUuidExtra<Project>("projectId")!! }
	private val connectionId by lazy { intent.getUuidExtra<CalendarConnection>("connectionId") }
	@JvmField
	internal val tagHierarchy: Lazy<TagHierarchy?> = lazy {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent.getParcelableExtra("tagHierarchy", TagHierarchy::class.java)
		} else {
			@Suppress("DEPRECATION")
			intent.getParcelableExtra<TagHierarchy>("tagHierarchy")
		}
	}

	private val binding by viewBinding { activity -> ActivityFiltersBinding.inflate(activity.layoutInflater) }
	internal val contentBinding by viewBinding {
		ContentFiltersBinding.bind(binding.root)
	}

	private val viewModel by viewModels<ProjectPromptsFiltersViewModel> { ViewModelFactories.create(this) }

	private val filtersController by lazy {
		FiltersScreen(
			this,
			viewModel,
			FiltersContentBindingProvider(this),
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		// Configuration runs before the navigation flow is collected and before the recycler is
		// set up.
		viewModel.inputs.configure(ProjectPromptsFiltersViewModel.Configuration(projectId, connectionId, tagHierarchy.value))
		binding.apply {
			toolbar.setNavigationOnClickListener {
				finish()
			}
		}

		lifecycleScope.launch {
			viewModel.navigation.flow.collect(::navigate)
		}
		filtersController.setupRecyclerView()
	}

	/** A tag chosen: the project's prompts open at that tag level. */
	private fun navigate(effect: PromptsEffect) {
		// Opens a new prompts screen; this screen does not finish itself here.
		when (effect) {
			is PromptsEffect.NavigateToPrompts -> ProjectPromptsActivity.start(this, projectId, connectionId, effect.tagHierarchy)
		}
	}

	companion object {
		/**
		 * Exposes the companion object itself under a static field named companion.
		 */
		@JvmField val companion = this
	}
}
