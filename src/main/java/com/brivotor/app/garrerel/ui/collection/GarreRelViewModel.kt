/*
 * Backs a screen that lists smart views and tags with their counters. Inputs.refresh runs the tag
 * sync and the smart-view sync side by side. Outputs turns the repository streams into lazily
 * built StateFlows tied to viewModelScope: a toolbar built from filter statistics and trial days,
 * and a view state with two sections built by presentingState. Each stream turns an upstream error
 * into a logged fallback value. One-off events come through the EventChannel exposed as
 * outputs.event.
 */
package com.brivotor.app.garrerel.ui.collection

import app.logging3.log
import app.clicks.OuterRef
import app.analytics2.UserAnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import app.views.ViewState
import app.resources.ContextResourceProvider
import app.coroutines.createDefaultFlow
import events.EventChannel
import events.EventChannelFactory
import app.prompts.model.FilterStatistic
import app.prompts.model.FilterStatisticsRepository
import app.prompts.model.FilterType
import app.clicks.StateFlowBridgeKt.stateFlowOf
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.logging3.LogLevel
import app.resources2.ResourceProvider
import app.garrerel.model.SmartView
import app.garrerel.model.SmartViewType
import app.garrerel.model.GarreRelRepository
import app.garrerel.GarreRelLogger.logger as garreRelLogger
import app.network.performSync
import app.tags.flow.TagDetails
import app.tags.flow.TagsRepository
import app.entitlements.benefit.EntitlementsRepository as TrialDaysSource
import app.evnotia.CounterComparator
import app.evnotia.CounterThenTitleComparator
import app.evnotia.GarreRelCellViewData
import app.evnotia.TitleComparator
import app.evnotia.ToolbarViewData

class GarreRelViewModel internal constructor(
    private val tagSyncRepository: TagsRepository,
    private val garreRelRepository: GarreRelRepository,
    private val trialDaysSource: TrialDaysSource,
    private val filterStatisticsRepository: FilterStatisticsRepository,
    private val dataMapper: GarreRelDependencies,
    internal val analyticsReporter: UserAnalyticsTracker,
    resources: ContextResourceProvider
) : ViewModel() {
    /**
     * This provider supplies the error message and the toolbar plurals; cell titles come from
     * dataMapper.resources instead.
     */
    private val resources: ResourceProvider = resources
    @JvmField
    val inputs: Inputs = Inputs()
    val outputs: Outputs = Outputs()
    /**
     * The event channel is created against this ViewModel, and Outputs.event exposes its flow.
     */
    val stateFlow: EventChannel<GarreRelEvent> = EventChannelFactory.create(this)

    inner class Inputs : OuterRef<GarreRelViewModel>(this@GarreRelViewModel) {
        val viewModel: GarreRelViewModel get() = this@GarreRelViewModel


        // coroutineScope suspends until both async children finish, so callers can await a full
        // refresh; if either child throws, the scope cancels the other and rethrows.
        suspend fun refresh() {
            coroutineScope {
                val syncTags = async {
                    performSync("tags", tagSyncRepository::syncTags)
                }
                val syncGarreRel = async {
                    performSync("smart views") { garreRelRepository.syncGarreRel() }
                }
                awaitAll(syncTags, syncGarreRel)
            }
        }
    }

    inner class Outputs {
        val toolbarState get() = toolbar

        val event get() = stateFlow.flow


        /**
         * Lazy, so collection of the statistics stream starts in viewModelScope on first access,
         * under the start policy from createDefaultFlow(). Until the first mapping completes, the
         * toolbar has no subtitle and no badge.
         */
        val toolbar: StateFlow<ToolbarViewData> by lazy {
            filterStatisticsRepository.catchupStream()
                .map { mapToolbarViewData(it) }
                .catch { error ->
                    val logger = garreRelLogger
                    if (logger.isLoggable(LogLevel.ERROR)) {
                        logger.log(LogLevel.ERROR, error, "Error whilst observing toolbar view data")
                    }
                    // catch ends the upstream, so after an error the toolbar stays at this empty
                    // value for the life of the StateFlow.
                    emit(ToolbarViewData(subtitleText = null, navigationBadge = null))
                }
                .stateIn(viewModelScope, createDefaultFlow(), ToolbarViewData(subtitleText = null, navigationBadge = null))
        }

        /**
         * combine calls presentingState again whenever either stream emits, but only once both
         * have emitted at least once.
         */
        val viewState by lazy {
            stateFlowOf(
                null,
                combine(
                    tagSyncRepository.tagDetailsStream(),
                    garreRelRepository.garreRelStream(),
                    ::presentingState
                ).catch { error ->
                    val logger = garreRelLogger
                    if (logger.isLoggable(LogLevel.ERROR)) {
                        logger.log(LogLevel.ERROR, error, "Failed to load smart views screen")
                    }
                    // This replaces the whole screen state with a localized error; the combined
                    // upstream does not resume after it.
                    emit(
                        ViewState.Error(
                            message = resources.getString(R.string.smart_views_error_message_load_issues)
                        )
                    )
                },
                viewModelScope,
                createDefaultFlow()
            )
        }

        private fun presentingState(
            tags: List<TagDetails>,
            garreRel: List<SmartView>
        ): ViewState<GarreRelViewData> {
            // Inactive smart views are dropped before mapping. A count of 0 gives a null counter,
            // so no number is shown. The when must cover every SmartViewType because it is used as
            // an expression.
            val garreRelSectionViewData = run {
                val smartViewData: List<GarreRelCellViewData> = garreRel
                    .filter { it.isActive }
                    .map { smartView ->
                        GarreRelCellViewData(
                            cellType = CollectionCell.SmartViewCell(smartView.id),
                            titleLabel = when (smartView.id) {
                                SmartViewType.UPCOMING -> R.string.smart_view_upcoming_title
                                SmartViewType.ASSIGNED_TO_OTHERS -> R.string.smart_view_assigned_to_others_title
                                SmartViewType.NO_RECENT_ACTIVITY -> R.string.smart_view_no_recent_activity_title
                                SmartViewType.ALL_ATTACHMENTS -> R.string.smart_view_all_attachments_title
                                SmartViewType.ALL_NOTES -> R.string.smart_view_all_notes_title
                            }.let { dataMapper.resources.getString(it) },
                            counter = smartView.count.takeIf { it > 0 }
                        )
                    }
                // The footer asks the user to update their plan only when some smart view is
                // inactive. An empty list passes all(), so it gets no footer.
                val sectionFooter =
                    if (garreRel.all { it.isActive }) null
                    else dataMapper.resources.getString(R.string.smart_views_footer_update_plan)
                // Sorting by title happens after filtering, so only the active cells are ordered.
                GarreRelViewData.Section(heading = null, cells = smartViewData.sortedWith(TitleComparator()), footer = sectionFooter)
            }
            // Tags are sorted before mapping, by counter and then title, and every tag is listed.
            // Each label goes through the tag_formatted_label format, and an activeCount of 0
            // shows no counter.
            val tagsSectionViewData = run {
                GarreRelViewData.Section(
                    heading = dataMapper.resources.getString(R.string.smart_views_tags_subhead),
                    cells = tags.sortedWith(CounterThenTitleComparator(CounterComparator()))
                        .map { tagDetails ->
                            GarreRelCellViewData(
                                cellType = CollectionCell.TagCell(tagDetails.tag.tagId),
                                titleLabel = dataMapper.resources.getString(
                                    R.string.tag_formatted_label,
                                    tagDetails.tag.label
                                ),
                                counter = tagDetails.activeCount.takeIf { it > 0 }
                            )
                        },
                    footer = null
                )
            }
            return ViewState.Presenting(
                GarreRelViewData(
                    garreRelSection = garreRelSectionViewData,
                    tagsSection = tagsSectionViewData
                )
            )
        }

        /**
         * This runs for every statistics emission and suspends on the trial-days lookup each time.
         * For example, 3 remaining days yields the plural for quantity 3, formatted with 3. A null
         * result leaves the subtitle empty.
         */
        private suspend fun mapToolbarViewData(filterStatistic: FilterStatistic?): ToolbarViewData {
            val trialDays: Int? = trialDaysSource.findTrialDaysRemaining()
            return ToolbarViewData(
                subtitleText = trialDays?.let {
                    resources.getQuantityString(
                        R.plurals.trial_days_indicator,
                        it,
                        it
                    )
                },
                navigationBadge = filterStatistic
                    ?.takeIf { it.activeCount > 0 }
                    ?.activeCount
            )
        }
    }
}
