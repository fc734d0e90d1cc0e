/*
 * Supplies the filter screen with tag sections built from one connection's prompts, and turns a
 * tag selection into a navigation event. The activity writes a Configuration into filterState.
 * FilterItemsSource combines that configuration with repository tag updates and rebuilds the
 * sections. TagSelectionListener reads the same configuration to extend its tag hierarchy. Only
 * Loading appears until both a configuration and a tag update have arrived.
 */
package com.brivotor.app.connectiondetail.ui.prompts.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.connectiondetail.sync.ConnectionDetailRepository
import app.connectiondetail.sync.ConnectionDetailSynchronizer
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.resources.ContextResourceProvider
import events.EventChannelFactory
import app.filters.FilterSectionViewData
import app.filters.FilterViewModelContract
import app.filters.FilterViewModelContract.FilterSelectionListener
import app.filters.FilterViewModelContract.FilterStateSource
import app.filters.TagsFilter
import app.coroutines.collectIn
import identifiers.Identifier
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import app.realtime.ChannelEventFlows
import app.resources2.ResourceProvider
import app.coroutines.createDefaultFlow
import app.clicks.StateFlowBridgeKt.stateFlowOf
import tagdata.TagRepository
import app.filter.TagFilterBuilder
import app.tags.flow.TagHierarchy
import app.user.CurrentUserRepository
import app.views.ViewState
import app.connectiondetail.ConnectionDetailVisibilityMode
import java.util.UUID
import tagdata.tagUpdates

/**
 * connectionRepository observes the connection itself, while connectionsRepository, a
 * ConnectionDetailRepository, supplies its prompts.
 */
class ConnectionPromptsFiltersViewModel(
    private val connectionRepository: ConnectionsRepository,
    private val connectionsRepository: ConnectionDetailRepository,
    private val currentUserRepository: CurrentUserRepository,
    synchronizer: ConnectionDetailSynchronizer,
    channelEventFlows: ChannelEventFlows,
    private val tagRepository: TagRepository,
    private val tagFilterBuilder: TagFilterBuilder,
    resourceProvider: ContextResourceProvider
) : ViewModel(), FilterViewModelContract<TagsFilter> {

    private val resourceProvider: ResourceProvider = resourceProvider
    private val selectionListener = TagSelectionListener()
    private val itemsSource = FilterItemsSource()
    override val filterState = FilterConfigurationState<Configuration> { itemsSource }
    /**
     * Shared by init and FilterItemsSource. init collects it in viewModelScope for the view
     * model's lifetime, and its values serve only as a rebuild trigger.
     */
    private val filterUpdates by lazy {
        tagRepository.tagUpdates()
    }
    /**
     * Created with this view model as owner; the activity consumes it only while started.
     */
    val events = EventChannelFactory.create<ConnectionPromptsFiltersEvent>(this)

    init {
        filterUpdates.collectIn(viewModelScope)
    }

    /**
     * Both accessors return the single instances that filterState's provider and onFilterSelected
     * also use.
     */
    fun filterStateSource(): FilterStateSource<TagsFilter> {
        return itemsSource
    }

    fun selectionListener(): FilterSelectionListener<TagsFilter> {
        return selectionListener
    }

    /**
     * A getter, so each read returns the same listener instance.
     */
    override val onFilterSelected: FilterSelectionListener<TagsFilter> get() = selectionListener

    /**
     * The tag filter section of the connection's prompts (with the team's in team mode), leaving
     * out the tags already filtered by.
     */
    private fun TagFilterBuilder.filterSections(
        connectionId: Identifier<Connection, UUID>,
        teamMode: ConnectionDetailVisibilityMode,
        tagHierarchy: TagHierarchy?,
    ): Flow<List<FilterSectionViewData<TagsFilter>>> =
        connectionRepository.observeConnection(connectionId)
            .filterNotNull()
            .flatMapLatest { connection -> connectionsRepository.observeAllPrompts(connection, teamMode) }
            .map { prompts -> buildTagSection(tagHierarchy?.allTagIds().orEmpty(), prompts) }

    /**
     * Holds everything the sections depend on. A null tagHierarchy means no tag is filtered yet,
     * so no tags are left out and a selection starts a new hierarchy.
     */
    data class Configuration(
        val connectionId: Identifier<Connection, UUID>,
        val teamMode: ConnectionDetailVisibilityMode,
        val tagHierarchy: TagHierarchy?
    )

    private inner class FilterItemsSource: FilterStateSource<TagsFilter> {

        // Rebuilds the filter sections whenever the configuration or the tag updates change.
        @OptIn(ExperimentalCoroutinesApi::class)
        private val filterStatesFlow: StateFlow<ViewState<List<FilterSectionViewData<TagsFilter>>>> by lazy {
            // flatMapLatest cancels the previous connection and prompts observation on each new
            // pair, so stale sections never follow newer ones. onStart emits Loading before any
            // sections.
            stateFlowOf<List<FilterSectionViewData<TagsFilter>>>(
                null,
                combine(filterState.filterNotNull(), filterUpdates.filterNotNull(), ::Pair)
                    .flatMapLatest { (configuration, _) ->
                        tagFilterBuilder.filterSections(
                            configuration.connectionId,
                            configuration.teamMode,
                            configuration.tagHierarchy
                        )
                    }
                    .map<List<FilterSectionViewData<TagsFilter>>, ViewState<List<FilterSectionViewData<TagsFilter>>>> { sections -> ViewState.Presenting(sections) }
                    .onStart { emit(ViewState.Loading()) },
                viewModelScope,
                createDefaultFlow()
            )
        }
        override val filterStates: Flow<ViewState<List<FilterSectionViewData<TagsFilter>>>> get() = filterStatesFlow
    }

    private inner class TagSelectionListener: FilterSelectionListener<TagsFilter> {
        /**
         * With no configuration set, the selection is ignored. Otherwise, selecting tag T with no
         * hierarchy sends TagHierarchy(T), and with a hierarchy sends withNewCurrentTag(T).
         * filterState stays unchanged, and the new hierarchy reaches the next screen only through
         * the event.
         */
        override fun onFilterSelected(filter: TagsFilter) {
            filterState.value?.let {
                val newTag = filter.tagId
                val currentTagHierarchy = it.tagHierarchy
                val newTagHierarchy = if (currentTagHierarchy != null) {
                    currentTagHierarchy.withNewCurrentTag(newTag)
                } else {
                    TagHierarchy(newTag)
                }

                events.send(ConnectionPromptsFiltersEvent.NavigateToPrompts(newTagHierarchy))
            }
        }
    }
}
