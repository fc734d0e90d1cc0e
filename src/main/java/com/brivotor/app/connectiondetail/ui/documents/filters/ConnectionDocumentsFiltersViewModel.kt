/*
 * Drives a tag filter screen for one connection's documents. The screen writes a Configuration
 * into configurationState. Outputs turns each configuration into tag sections built from that
 * connection's documents, wrapped as Presenting view states, or as an Error state on failure.
 * FilterChangeHandler turns a chosen tag into a navigation event that carries the updated tag
 * hierarchy. Both objects are exposed through the FilterViewModelContract properties, and no
 * sections are produced until a configuration is set.
 */
package com.brivotor.app.connectiondetail.ui.documents.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.filters.FilterSectionViewData
import app.filters.FilterViewModelContract
import app.filters.TagsFilter
import app.connectiondetail.ConnectionDetailVisibilityMode
import app.connectiondetail.connectionDetailLogger
import app.connectiondetail.sync.ConnectionDetailRepository
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.user.CurrentUserRepository
import app.filter.TagFilterBuilder
import app.browser.TeamRepository
import app.resources2.ResourceProvider
import app.resources.ContextResourceProvider
import app.tags.flow.TagHierarchy
import app.views.ViewState
import identifiers.Identifier
import events.EventChannelFactory
import app.logging3.LogLevel
import app.logging3.isEnabled
import app.coroutines.WhileUiSubscribed
import app.coroutines.collectIn
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import java.util.UUID
import app.tags2.TagFilters
import com.brivotor.app.connectiondetail.ui.documents.observeDetails
import events.EventChannel

internal class ConnectionDocumentsFiltersViewModel(
    private val filterRepository: ConnectionsRepository,
    private val connectionRepository: ConnectionDetailRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val teamRepository: TeamRepository,
    private val tagRepository: TagFilterBuilder,
    resources: ContextResourceProvider,
) : ViewModel(),
    FilterViewModelContract<TagsFilter> {

    /**
     * The ContextResourceProvider passed in is kept under the ResourceProvider type, so only that
     * type's members are used here.
     */
    private val resources: ResourceProvider = resources

    internal val filterListener = FilterChangeHandler()

    internal val viewStateOutputs = Outputs()

    /**
     * Stays null until the screen sets a configuration; the view state filters nulls, so no
     * sections are built before then.
     */
    private val configurationState =
        MutableStateFlow<Configuration?>(null)

    private val filterActions =
        EventChannelFactory.create<ConnectionDocumentsFiltersEvent>(this)

    /**
     * This block must stay below viewStateOutputs, configurationState and filterActions, because
     * Kotlin runs initializers in textual order and Outputs.viewState reads all three.
     */
    init {
        val viewStates by lazy { viewStateOutputs.viewState }
        viewStates.collectIn(viewModelScope)
    }

    override val filterState: FilterViewModelContract.FilterStateSource<TagsFilter>
        get() = viewStateOutputs

    override val onFilterSelected: FilterViewModelContract.FilterSelectionListener<TagsFilter>
        get() = filterListener

    /**
     * The tag sections of the connection's documents on the configured tag level (in its team
     * mode): the tags those documents carry besides the chosen ones, with their counts.
     */
    private fun TagFilterBuilder.observeFilterSections(configuration: Configuration): Flow<List<FilterSectionViewData<TagsFilter>>> =
        connectionRepository.observeDetails(configuration.connectionId, configuration.teamMode).map { documents ->
            val selectedTagIds = configuration.tagHierarchy?.allTagIds().orEmpty()
            // With no tag hierarchy, selectedTagIds is empty, so both the section builder and the
            // document filter receive an empty set.
            buildTagSection(selectedTagIds, TagFilters.filter(documents, selectedTagIds))
        }

    /**
     * Being a data class, an equal configuration set twice is conflated by MutableStateFlow and
     * does not restart the section flow.
     */
    data class Configuration(
        val connectionId: Identifier<Connection, UUID>,
        val teamMode: ConnectionDetailVisibilityMode,
        val tagHierarchy: TagHierarchy?,
    )

    inner class FilterChangeHandler :
        FilterViewModelContract.FilterSelectionListener<TagsFilter> {

        /** The connection, team mode and tag level whose filters are shown (set by the screen). */
        val configurationState: MutableStateFlow<Configuration?> get() = this@ConnectionDocumentsFiltersViewModel.configurationState
        /**
         * A tap before any configuration is set is ignored. Otherwise the current hierarchy moves
         * to the tapped tag, or, when there is none, a new hierarchy starts at that tag.
         */
        override fun onFilterSelected(filter: TagsFilter) {
            configurationState.value?.let {
                filterActions.send(
                    ConnectionDocumentsFiltersEvent.NavigateToDocuments(
                        it.tagHierarchy?.withNewCurrentTag(filter.tagId)
                            ?: TagHierarchy(filter.tagId),
                    ),
                )
            }
        }
    }

    inner class Outputs : FilterViewModelContract.FilterStateSource<TagsFilter> {

        /** One-off navigation of the filters screen (a tag chosen). */
        val filterActions: EventChannel<ConnectionDocumentsFiltersEvent> get() = this@ConnectionDocumentsFiltersViewModel.filterActions

        /**
         * Drops the initial null that stateIn holds before the first sections arrive.
         */
        override val filterStates: Flow<ViewState<List<FilterSectionViewData<TagsFilter>>>>
            get() = viewState.filterNotNull()
        /**
         * The lazy delegate builds the chain once, so every collector shares one stateIn flow that
         * starts at null.
         */
        val viewState: Flow<ViewState<List<FilterSectionViewData<TagsFilter>>>?> by lazy {
            configurationState
                .filterNotNull()
                .flatMapLatest { configuration ->
                    tagRepository.observeFilterSections(configuration)
                }
                .map<List<FilterSectionViewData<TagsFilter>>, ViewState<List<FilterSectionViewData<TagsFilter>>>> { sections ->
                    ViewState.Presenting(sections)
                }
                .catch { error ->
                    with(connectionDetailLogger) {
                        // catch only sees errors from the steps above it. After it emits, that
                        // upstream chain has ended, so later configuration changes are not picked
                        // up by this collection.
                        if (isEnabled(LogLevel.ERROR)) {
                            log(LogLevel.ERROR, error, "Failed to observe prompts for connection")
                        }
                    }
                    emit(
                        ViewState.Error(
                            resources.getString(
                                R
                                    .string
                                    .connection_detail_error_message_connection_load_issues,
                            ),
                        ),
                    )
                }
                .stateIn(viewModelScope, WhileUiSubscribed, null)
        }
    }
}
