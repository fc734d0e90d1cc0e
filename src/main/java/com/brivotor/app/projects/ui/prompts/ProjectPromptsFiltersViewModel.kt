/*
 * Builds the tag filter sections for a project's prompts screen and turns a filter pick into
 * navigation. The screen first calls inputs.configure with a project, an optional connection and a
 * tag level. That configuration feeds both the tag-filter stream in outputs and the project
 * observation that init keeps running. Picking a filter reads the current configuration, works out
 * the next tag hierarchy and sends a navigation effect, leaving the configuration itself
 * unchanged. The contract's filterState and onFilterSelected simply return outputs and inputs.
 */
package com.brivotor.app.projects.ui.prompts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import com.brivotor.app.browser.ProjectFilters
import app.clicks.StateFlowBridgeKt.stateFlowOf
import app.clicks.StateFlowBridgeKt.stateFlowOf
import app.connections.model.Connection
import app.coroutines.createDefaultFlow
import events.EventChannelFactory
import app.filter.TagFilterBuilder
import app.filters.FilterSectionViewData
import app.filters.FilterViewModelContract
import app.filters.FilterViewModelContract.FilterSelectionListener
import app.filters.FilterViewModelContract.FilterStateSource
import app.filters.TagsFilter
import identifiers.Identifier
import app.logging3.error
import com.brivotor.app.logging.logger
import app.prompts.model.PromptsSynchronizer
import app.projects.Project
import app.projects.ProjectRepository
import app.realtime.ChannelEventFlows
import app.resources2.ResourceProvider
import app.tags.flow.TagHierarchy
import app.views.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import java.util.UUID

class ProjectPromptsFiltersViewModel(
    private val projectRepository: ProjectRepository,
    promptsSynchronizer: PromptsSynchronizer,
    channelEventFlows: ChannelEventFlows,
    private val projectFilters: ProjectFilters,
    private val connectionRepository: ProjectPromptTagFilters,
    private val resources: ResourceProvider
) : ViewModel(), FilterViewModelContract<TagsFilter> {

    val inputs = FilterInputs()
    val outputs = Outputs()
    /**
     * Stays null until configure runs. Both flows drop null, and a filter pick checks for it, so
     * nothing loads or navigates before then.
     */
    internal val configuration: MutableStateFlow<Configuration?> = MutableStateFlow(null)

    // Keeps the selected project loaded for as long as the view model lives
    private val selectedProject by lazy {
        // A new configuration, even one with the same project id but a different tag level,
        // restarts the project observation because flatMapLatest cancels the previous one.
        configuration.filterNotNull()
            .flatMapLatest { config -> projectRepository.observeProject(config.projectId) }
            .stateIn(viewModelScope, createDefaultFlow(), null)
    }

    internal val navigation = EventChannelFactory.create<PromptsEffect>(this)

    override val filterState: FilterStateSource<TagsFilter>
        get() = outputs

    override val onFilterSelected: FilterSelectionListener<TagsFilter>
        get() = inputs

    init {
        // The collection started here is what runs the upstream. The init block sits after the
        // configuration field, so the lazy body finds that field already set.
        selectedProject.launchIn(viewModelScope)
    }

    data class Configuration(
        val projectId: Identifier<Project, UUID>,
        val connectionId: Identifier<Connection, UUID>?,
        val tagHierarchy: TagHierarchy?
    )

    inner class FilterInputs : FilterSelectionListener<TagsFilter> {
        /** The project, connection and tag level whose prompts the filters are built from. */
        fun configure(configuration: Configuration) {
            this@ProjectPromptsFiltersViewModel.configuration.value = configuration
        }

        override fun onFilterSelected(filter: TagsFilter) {
            // A filter picked before configure runs is ignored.
            configuration.value?.let { currentState ->
                val newTag = filter.tagId
                // With no current hierarchy, tag T gives TagHierarchy(T). Otherwise the existing
                // hierarchy's withNewCurrentTag(T) is used.
                val newHierarchy = currentState.tagHierarchy?.withNewCurrentTag(newTag)
                    ?: TagHierarchy(newTag)

                navigation.send(PromptsEffect.NavigateToPrompts(newHierarchy))
            }
        }
    }

    inner class Outputs : FilterStateSource<TagsFilter> {

        override val filterStates: Flow<ViewState<List<FilterSectionViewData<TagsFilter>>>> get() = viewState

        /**
         * The flow is lazy, so it is built only once, on the first read through filterStates.
         */
        val viewState: Flow<ViewState<List<FilterSectionViewData<TagsFilter>>>> by lazy {
            stateFlowOf<List<FilterSectionViewData<TagsFilter>>>(
                null,
                configuration.filterNotNull()
                    .flatMapLatest { config ->
                        connectionRepository.observeTagFilters(
                            config.projectId, config.connectionId, config.tagHierarchy
                        )
                    }
                    .map { tags -> projectFilters.toViewState(tags) }
                    .catch { throwable ->
                        logger.error(throwable) { "Loading project prompts filters failed" }
                        // Once this error is emitted, the flow passed to stateFlowOf has completed
                        // and emits nothing for later configurations.
                        emit(ViewState.Error(resources.getString(R.string.filters_error_message_load_issues)))
                    },
                viewModelScope,
                createDefaultFlow()
            )
        }
    }
}
