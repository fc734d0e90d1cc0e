/*
 * Backs a tag-picking screen by holding the caller's configuration and a working set of selected
 * tag ids, and builds a toolbar state and a list state from repository streams combined with those
 * two flows. Inputs toggle the selection, resync tags, open tag creation or confirm. Confirming
 * stores the matching tags in the token store under the configuration's result token and sends a
 * navigate-up event. Neither output emits until both configurationState and selectedTagIds hold a
 * non-null value. The tags field is filled only while viewState is collected, and confirmSelection
 * reads it.
 */
package com.brivotor.app.obrotia.ui.tags

import app.clicks.OuterRef
import app.logging3.log
import app.analytics2.UserAnalyticsTracker
import app.resources.ContextResourceProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import com.brivotor.app.tags.ui.creation.TagCreationNavigator
import app.entitlements.benefit.EntitlementType
import app.entitlements.benefit.EntitlementsRepository
import events.EventChannel
import events.EventChannelFactory
import app.coroutines.createDefaultFlow
import identifiers.Identifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.logging3.LogLevel
import app.tags.TagsKeys as PromptCreationLog
import app.navigation.state.TokenStore
import app.resources2.ResourceProvider
import app.network.performSync
import app.tags.flow.Tag
import app.tags.flow.TagType
import app.tags.flow.TagsRepository
import app.user.CurrentUserRepository
import tagselection.TagNameComparator as PrivateTagComparator
import tagselection.TagSelectionViewData
import tagselection.TagNameOrderComparator as TeamTagComparator
import tagselection.ToolbarViewData
import app.views.ViewState
import app.clicks.StateFlowBridgeKt.stateFlowOf as viewState
import java.util.UUID

class TagSelectionViewModel(
    internal val tagRepository: TagsRepository,
    private val entitlementRepository: EntitlementsRepository,
    private val currentUserRepository: CurrentUserRepository,
    internal val analyticsReporter: UserAnalyticsTracker,
    private val tagPresentationMapper: TagCellFactory,
    internal val tagCreationRouter: TagCreationNavigator,
    contextResourceProvider: ContextResourceProvider,
    @JvmField
    internal val screenResultBuffer: TokenStore,
) : ViewModel() {
    private val stringResolver: ResourceProvider = contextResourceProvider
    /**
     * The initial selection is compared with the current one to derive the toolbar's hasChanged
     * flag, and resultToken keys the result written by confirmSelection.
     */
    data class Configuration(
        val selectedTagIds: Set<Identifier<Tag, UUID>>,
        val unavailableTagIds: Set<Identifier<Tag, UUID>>,
        @JvmField
        val resultToken: String,
    )

    @JvmField

    val inputs = Inputs()
    val outputs = Outputs()

    /**
     * Stays null until a configuration is assigned, and both outputs filter out that null.
     */
    @JvmField
    internal val configurationState: MutableStateFlow<Configuration?> = MutableStateFlow(null)

    /**
     * A null value means no selection has been set yet, while an empty set is a real empty
     * selection; onTagSelected treats null as empty.
     */
    @JvmField
    internal val selectedTagIds: MutableStateFlow<Set<Identifier<Tag, UUID>>?> =
        MutableStateFlow(null)

    /**
     * Holds the last list emitted by observeTags, so it stays empty until viewState has been
     * collected.
     */
    @JvmField
    internal var tags: List<Tag> = emptyList()

    val eventChannel: EventChannel<TagSelectionEvent> = EventChannelFactory.create(this)

    inner class Inputs : OuterRef<TagSelectionViewModel>(this@TagSelectionViewModel) {
        @JvmField
        val viewModel: TagSelectionViewModel = this@TagSelectionViewModel

        /** Hands the chosen tags back to the screen that asked, and closes. */
        fun confirmSelection() {
            // With no configuration there is no result token, so nothing is stored and no
            // navigation happens.
            val configuration = configurationState.value ?: return
            val selected = selectedTagIds.value.orEmpty()
            // Keeps the order of the tags list, not the order of selection, and drops selected ids
            // that match no loaded tag.
            screenResultBuffer.store(tags.filter { it.tagId in selected }, configuration.resultToken)
            eventChannel.send(TagSelectionEvent.NavigateUp)
        }

        /** Opens tag creation; the created tag comes back selected (see the screen's onResume). */
        fun onCreateClicked(type: TagType) {
            // The token is a fixed string, unlike the per-configuration token used by
            // confirmSelection.
            tagCreationRouter.openTagCreation(type, resultToken = "tagSelection_createTag")
        }

        fun onErrorRetryButtonClicked() {
            viewModelScope.launch {
                // Any newly synced tags reach the screen through observeTags in viewState, not
                // through this call.
                performSync("tags", tagRepository::syncTags)
            }
        }

        fun onTagSelected(tagId: Identifier<Tag, UUID>) {
            val currentSelectedTagIds = selectedTagIds.value ?: setOf()
            // Toggles membership: {a, b} with b gives {a}, and {a} with c gives {a, c}. A new set
            // is assigned each time, so the flow's equality check sees the changed contents.
            selectedTagIds.value = if (currentSelectedTagIds.contains(tagId)) {
                currentSelectedTagIds.filter { it != tagId }.toSet()
            } else {
                currentSelectedTagIds.toMutableSet().apply { addAll(setOf(tagId)) }
            }
        }
    }

    inner class Outputs {
        val toolbarViewData get() = lazy { toolbar }

        val viewStateFlow get() = lazy { viewState }

        val toolbar: StateFlow<ToolbarViewData> by lazy {
            // combine waits until all three sources have emitted once. For example, an initial
            // selection of {a} with a current selection of {a, b} gives hasChanged = true.
            combine(
                entitlementRepository.quotaBenefitStream(EntitlementType.TAG_COUNT),
                configurationState.filterNotNull(),
                selectedTagIds.filterNotNull()
            ) { tagEntitlement, config, selectedTagIds ->
                val hasChanged = config.selectedTagIds != selectedTagIds
                // A null entitlement fails the == true check, so the toolbar gets no limit title.
                if (tagEntitlement?.isLimited() == true) {
                    // The count shown is the entitlement's quotaTotal, which also picks the plural form.
                    val tagLimit = tagEntitlement.quotaTotal
                    val title = stringResolver.getQuantityString(
                        R.plurals.tag_selection_limit_indicator,
                        tagLimit,
                        tagLimit
                    )
                    ToolbarViewData(title, hasChanged)
                } else {
                    ToolbarViewData(null, hasChanged)
                }
            }.catch {
                // The error is only logged and nothing is emitted, so stateIn keeps its last
                // value, starting from ToolbarViewData(null, false).
                val logger = PromptCreationLog.logger
                if (logger.isLoggable(LogLevel.WARN)) {
                    logger.log(LogLevel.WARN, it, "Error whilst observing toolbar view data")
                }
            }.stateIn(viewModelScope, createDefaultFlow(), ToolbarViewData(null, false))
        }

        /**
         * The state starts as null until the first combined emission arrives.
         */
        val viewState by lazy {
            viewState(
                null,
                combine<List<Tag>, Configuration, Set<Identifier<Tag, UUID>>, ViewState<TagSelectionViewData>>(
                    tagRepository.observeTags()
                        .onEach { tags = it },
                    configurationState.filterNotNull(),
                    selectedTagIds.filterNotNull()
                ) { tags, configuration, selectedTagIds ->
                    val teamTags = tags.filter { it.type == TagType.TEAM }
                        .sortedWith(TeamTagComparator())
                        .map {
                            tagPresentationMapper.toCell(
                                it,
                                configuration,
                                selectedTagIds
                            )
                        }
                    // The create-team-tag option shows only when a current user exists and
                    // isPrivileged is true.
                    val currentUserIsAdmin = currentUserRepository.currentUser?.isPrivileged == true
                    val privateTags = tags.filter { it.type == TagType.PRIVATE }
                        .sortedWith(PrivateTagComparator())
                        .map {
                            tagPresentationMapper.toCell(
                                it,
                                configuration,
                                selectedTagIds
                            )
                        }
                    ViewState.Presenting(
                        TagSelectionViewData(
                            teamTags = teamTags,
                            isCreateTeamTagVisible = currentUserIsAdmin,
                            privateTags = privateTags
                        )
                    )
                }
                    .catch {
                        val logger = PromptCreationLog.logger
                        if (logger.isLoggable(LogLevel.ERROR)) {
                            logger.log(LogLevel.ERROR, it, "Failed to load tags")
                        }
                        // After logging, an Error state with a localized message is emitted. The
                        // caught flow then completes, so later tag changes no longer reach this
                        // state.
                        emit(ViewState.Error(stringResolver.getString(R.string.tag_selection_error_message_load_issues)))
                    },
                viewModelScope,
                createDefaultFlow()
            )
        }
    }
}
