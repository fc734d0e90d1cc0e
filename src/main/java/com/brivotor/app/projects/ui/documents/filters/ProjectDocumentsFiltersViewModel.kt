/*
 * Builds the filter sections for a project's documents and turns a chosen tag filter into a
 * navigation event. A configuration passed to Inputs.configure lands in configurationState.
 * Outputs maps each non-null configuration through FiltersViewStateFlatMap into a view-state flow,
 * and a failure there is logged and shown as an error state. FilterUpdater reads the same
 * configuration, works out the next tag hierarchy and sends it on the event channel. Until
 * configure has been called, no sections are produced and selections are ignored.
 */
package com.brivotor.app.projects.ui.documents.filters

import app.logging3.e
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tags.flow.TagsRepository
import app.clicks.StateFlowBridgeKt.stateFlowOf
import app.clicks.StateFlowBridgeKt.stateFlowOf
import connection.ConnectionDetailLogs
import app.coroutines.createDefaultFlow
import app.documents.filters.FiltersViewStateFlatMap
import app.documents.filters.FiltersViewStateSupplier
import events.EventChannelFactory
import app.filter.TagFilterBuilder
import app.filters.FilterSectionViewData
import app.filters.FilterViewModelContract
import app.filters.TagsFilter
import app.flows.trackInViewModelScope
import identifiers.Identifier
import app.projects.Project
import app.projects.ProjectRepository
import app.resources.StringResourceProvider
import app.resources2.ResourceProvider
import app.tags.flow.TagHierarchy
import app.views.ViewState
import app.views.asViewStateFlow
import com.brivotor.android.getbusy.R
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transformLatest

class ProjectDocumentsFiltersViewModel(
    internal val projectRepository: ProjectRepository,
    internal val tagRepository: TagRepository,
    internal val tagFilterBuilder: TagFilterBuilder,
    stringProvider: StringResourceProvider
) : ViewModel(),
    FilterViewModelContract<TagsFilter> {

    private val stringProvider: ResourceProvider = stringProvider

    /**
     * Created lazily but started at once in init, so its work runs in viewModelScope and is
     * cancelled when the view model is cleared.
     */
    private val viewStateSupplier by lazy {
        FiltersViewStateSupplier(
            this,
            projectRepository,
            tagRepository,
            tagFilterBuilder
        )
    }

    override val filterState: FilterViewModelContract.FilterStateSource<TagsFilter>
        get() = outputs

    override val onFilterSelected: FilterViewModelContract.FilterSelectionListener<TagsFilter>
        get() = filterUpdater

    private val filterUpdater = FilterUpdater()

    internal val outputs = Outputs()

    /**
     * Null means not yet configured; the filterNotNull in Outputs and the let in FilterUpdater
     * both skip that case.
     */
    internal val configurationState = MutableStateFlow<Configuration?>(null)
    private val filterEvents = EventChannelFactory.create<ProjectDocumentsFiltersEvent>(this)

    data class Configuration(
        val projectId: Identifier<Project, UUID>,
        val tagHierarchy: TagHierarchy?
    )

    init {
        viewStateSupplier.trackInViewModelScope(viewModelScope)
    }

    inner class Outputs : FilterViewModelContract.FilterStateSource<TagsFilter> {

        /** One-off navigation of the filters screen (a tag chosen). */
        val events get() = filterEvents.flow

        /**
         * transformLatest cancels the mapping still running for an older configuration when a new
         * one arrives, so only the latest project's sections are emitted.
         */
        private val viewState by lazy {
            stateFlowOf<List<FilterSectionViewData<TagsFilter>>>(
                null,
                configurationState.filterNotNull()
                    .transformLatest { FiltersViewStateFlatMap(this@ProjectDocumentsFiltersViewModel)(it, this) }
                    .asViewStateFlow(this).catch { t ->
                        ConnectionDetailLogs.connectionDetailLogger.e(
                            t,
                            "Failed to observe filters for project documents"
                        )
                        // The catch sits after asViewStateFlow, so any upstream failure reaches
                        // the screen as ViewState.Error with a localized message instead of
                        // crashing the collector; the flow then completes.
                        emit(
                            ViewState.Error(
                                stringProvider.getString(
                                    R.string.project_detail_error_message_load_issues
                                )
                            )
                        )
                    },
                viewModelScope,
                createDefaultFlow()
            )
        }

        override val filterStates: Flow<ViewState<List<FilterSectionViewData<TagsFilter>>>>
            get() = viewState
    }

    val inputs = Inputs()

    inner class Inputs {
        /** The project (and tag level) whose documents the filters are built from. */
        fun configure(configuration: Configuration) {
            // MutableStateFlow drops a value equal to the current one, so configuring with an
            // identical Configuration does not rebuild the sections.
            configurationState.value = configuration
        }
    }

    inner class FilterUpdater : FilterViewModelContract.FilterSelectionListener<TagsFilter> {
        override fun onFilterSelected(filter: TagsFilter) {
            configurationState.value?.let { configuration ->
                val tagId = filter.tagId
                // With an existing hierarchy the chosen tag becomes its new current tag; with a
                // null hierarchy, at the top level, a fresh hierarchy starting at that tag is
                // made.
                val newTagHierarchy = configuration.tagHierarchy?.let {
                    it.withNewCurrentTag(tagId)
                } ?: TagHierarchy(currentTagId = tagId)
                filterEvents.send(ProjectDocumentsFiltersEvent.NavigateToDocuments(newTagHierarchy))
            }
        }
    }
}
