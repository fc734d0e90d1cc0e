/*
 * Shows the prompts of one project as a searchable list, with a loading indicator, an error panel
 * with a retry button, and toolbar actions. The project id, an optional connection id and an
 * optional tag hierarchy arrive as intent extras, are read lazily, and are sent to the view model
 * once in onCreate. The view model's data, toolbar and effect flows are collected in
 * lifecycleScope. They drive the Epoxy controller, which views are visible, the toolbar title and
 * menu, and navigation to a prompt's detail. Search text and cell taps go back into the view
 * model.
 */
package com.brivotor.app.projects.ui.prompts

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.SearchView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivotor.android.getbusy.R
import app.binding.SearchToolbarBinding as ActivityProjectPromptsBinding
import com.brivotor.app.databinding.ContentProjectPromptsBinding
import identifiers.Identifier
import app.projects.Project
import app.util.getUuidExtra
import app.util.putUuidExtra
import java.util.UUID
import kotlinx.coroutines.launch
import app.tags.flow.TagHierarchy
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.ViewModelFactories
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.app.pelteren.ui.PelteRenActivity

class ProjectPromptsActivity : AppCompatActivity() {

	companion object Launcher {
		/** This companion under the static name some Java dispatchers read. */
		@JvmField
		val Companion: Launcher = this

		/**
		 * Builds the intent with the same three extra keys this activity reads back; connectionId
		 * and tagHierarchy may be null.
		 */
		fun start(
			fromActivity: AppCompatActivity,
			projectId: Identifier<Project, UUID>,
			connectionId: Identifier<CalendarConnection, UUID>?,
			tagHierarchy: TagHierarchy?
		) {
			val intent = Intent(fromActivity, ProjectPromptsActivity::class.java).apply {
				putUuidExtra("projectId", projectId)
				putUuidExtra("connectionId", connectionId)
				putExtra("tagHierarchy", tagHierarchy)
			}
			fromActivity.startActivity(intent)
		}
	}

	/**
	 * Throws if the intent has no projectId extra, so the screen must be opened with that key set,
	 * as start and the filters cell do.
	 */
	private val projectId by lazy { intent.getUuidExtra<Project>("projectId")!! }
	private val connectionId by lazy { intent.getUuidExtra<CalendarConnection>("connectionId") }
	val tagHierarchy by lazy {
		// On API 33 and later the typed overload is used, and older versions fall back to the
		// deprecated one; either way the result is null when the extra is absent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent.getParcelableExtra("tagHierarchy", TagHierarchy::class.java)
		} else {
			@Suppress("DEPRECATION")
			intent.getParcelableExtra<TagHierarchy>("tagHierarchy")
		}
	}

	private val binding by viewBinding { activity -> ActivityProjectPromptsBinding.inflate(activity.layoutInflater) }
	/**
	 * Binds the content layout against binding's root view, so the content views must sit inside
	 * that same hierarchy.
	 */
	private val contentBinding by viewBinding {
		ContentProjectPromptsBinding.bind(binding.root)
	}

	@get:JvmName("getViewModel")
	internal val viewModel by viewModels<ProjectPromptsViewModel> { ViewModelFactories.create(this) }

	private val bindingController by lazy {
		// Tapping the filters cell opens the filters screen with this screen's own extras, so it
		// filters the same project, connection and tag level.
		ProjectPromptsBindingController(
			context = this,
			onFiltersCellClicked = {
				val intent = Intent(this, ProjectPromptsFiltersActivity::class.java).apply {
					putUuidExtra("projectId", projectId)
					putUuidExtra("connectionId", connectionId)
					putExtra("tagHierarchy", tagHierarchy)
				}
				startActivity(intent)
			},
			onPromptCellClicked = viewModel.inputs::onPromptCellClicked,
			onPromptCellStatusActionClicked = viewModel.inputs::onPromptCellStatusActionClicked,
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		binding.apply {
			// Configured before any of the flows below are collected.
			viewModel.inputs.configure(ProjectPromptsViewModel.Configuration(projectId, connectionId, tagHierarchy))

			activityProjectPromptsToolbar.setNavigationOnClickListener {
				finish()
			}
			activityProjectPromptsToolbar.setOnMenuItemClickListener { item ->
				when (item.itemId) {
					R.id.menuProject -> {
						finish()
						true
					}
					else -> false
				}
			}
			activityProjectPromptsSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
				// Submitting is consumed without extra work, because filtering already follows
				// each text change.
				override fun onQueryTextSubmit(query: String?): Boolean {
					return true
				}

				override fun onQueryTextChange(newText: String?): Boolean {
					// Trims the text and turns an empty result into null: for example, "  foo "
					// becomes "foo" and "   " becomes null.
					viewModel.searchTextState.value = newText?.trim().takeIf { !it.isNullOrEmpty() }
					return true
				}
			})
		}
		contentBinding.apply {
			contentProjectPromptsRecycler.layoutManager = LinearLayoutManager(this@ProjectPromptsActivity)
			contentProjectPromptsRecycler.adapter = bindingController.adapter
			contentProjectPromptsErrorRetryButton.setOnClickListener { viewModel.reload() }
		}

		lifecycleScope.launch {
			viewModel.dataState.collect {
				// The adapter is only given new data when the state carries a value; otherwise it
				// keeps the models it last built.
				it.value?.let { viewData -> bindingController.setData(viewData) }

				contentBinding.apply {
					// The error panel with its retry button is shown only for the Error state.
					contentProjectPromptsErrorRetryButton.isVisible = it is ViewData.Error
					contentProjectPromptsError.isVisible = it is ViewData.Error
					val loadingVisible = when (it) {
						ViewData.Loading -> true
						else -> false
					}
					contentProjectPromptsLoading.isVisible = loadingVisible
					// The recycler and the search field show only for Value, so searching is
					// unavailable while loading or after an error.
					val recyclerVisible =
						when (it) {
							ViewData.Loading -> false
							is ViewData.Error -> false
							is ViewData.Value -> true
						}
					contentProjectPromptsRecycler.isVisible = recyclerVisible
					binding.activityProjectPromptsSearchView.isVisible = recyclerVisible
				}
				binding.activityProjectPromptsToolbar.apply {
					// The item stays hidden unless the current value sets the flag to true, which
					// includes the case where there is no value.
					menu.findItem(R.id.menuProject).isVisible = it.value?.isProjectMenuItemVisible == true
				}
			}
		}
		// The lookup is null-safe, so if the menu has no such item, no listener is set.
		binding.activityProjectPromptsToolbar.menu.findItem(R.id.toolbarProjectPromptsCreatePrompt)?.setOnMenuItemClickListener {
			viewModel.inputs.onCreatePromptClicked()
			true
		}
		lifecycleScope.launch {
			// Each toolbar emission sets the title and whether the create action shows.
			viewModel.toolbarState.collect { toolbar ->
				binding.activityProjectPromptsToolbar.title = toolbar.title
				binding.activityProjectPromptsToolbar.menu.findItem(R.id.toolbarProjectPromptsCreatePrompt)?.isVisible = toolbar.isCreateVisible
			}
		}
		lifecycleScope.launch {
			// While the screen is started, prompt changes elsewhere sync the projects again.
			repeatOnLifecycle(Lifecycle.State.STARTED) { with(RefreshPromptsJob(viewModel)) { refresh() } }
		}
		lifecycleScope.launch {
			// A tapped prompt opens its detail.
			viewModel.effects.flow.collect { event ->
				when (event) {
					is ProjectPromptsEvent.LaunchPelteRen -> PelteRenActivity.Launcher.start(this@ProjectPromptsActivity, event.promptId, null)
				}
			}
		}
	}
}
