/*
 * Builds the rows for the assigned-to-me widget as a one-time snapshot. It first syncs the
 * ASSIGNED_TO_ME group if the sync repository says it is not yet synced, then reads the prompts in
 * that group. The prompts go through the item preparer for the MyTasksV2Key view, and each
 * prepared prompt is mapped to a WidgetPromptViewData with its title, colour and icon resources
 * and a click URL. The views factory calls widgetItems on every refresh.
 */
package app.widget

import app.activity.ItemType
import app.activity.ListFilterType
import app.activity.StatusColorGroup
import app.prompts.cell.PromptIcons
import app.prompts.model.PromptsRepository
import app.prompts.model.PromptsSynchronizer
import app.staticdata.DataItemPreparer
import app.staticdata.createFlow
import app.sync.SyncFilter
import app.sync.SyncStatusRepository
import app.view.ViewKey
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.core.api.service.WidgetRemoteViewsFactory as Component
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.HttpUrl.Companion.toHttpUrl

class AssignedToMeWidgetServiceModel(
    private val featureFlags: SyncStatusRepository,
    private val promptRepository: PromptsRepository,
    private val userSettings: PromptsSynchronizer,
    private val itemSource: DataItemPreparer,
    private val resourceFormatter: WidgetResources
) : Component {

    /**
     * Only the first emission of each flow is taken, so a later change does not update the result.
     * If no prepared section arrives, the result is an empty list.
     */
    suspend fun widgetItems(): List<WidgetPromptViewData> {
        // Sync the assigned-to-me group unless it has already been synced
        if (featureFlags.isSynced(SyncFilter.MyTodosFilter).not()) {
            // This runs before the repository read below, so the snapshot is taken after any
            // needed sync has finished.
            userSettings.syncPromptsGroup(ListFilterType.ASSIGNED_TO_ME)
        }

        val items = promptRepository.promptsInGroupStream(ListFilterType.ASSIGNED_TO_ME)
            .firstOrNull().orEmpty()

        // Only the first section of the first prepared emission is used, and any other sections
        // are dropped.
        return itemSource.createFlow(ViewKey.MyTasksV2Key, items)
            .firstOrNull()?.firstOrNull()?.allItems.orEmpty().map { prompt ->
                var title = prompt.title

                if (prompt.type == ItemType.SIGNATURE) {
                    // For signature prompts, the plain title is passed into a formatted string
                    // resource, which replaces it.
                    title = resourceFormatter.resources.getString(R.string.prompt_signature_title, title)
                }

                // A null pause counts as not done.
                val done = prompt.pause?.done == true

                val titleTextColorRes =
                    when (done) {
                        true -> R.color.widgetOnSurfaceDisabled
                        false -> R.color.widgetOnSurface
                    }
                val statusIconRes = PromptIcons.getPromptIconRes(prompt)
                // Done prompts are always grey. Otherwise the colour group decides: ACTIVE gives
                // widgetBrandActive, NEW gives widgetBrandAttention, and null or any other group
                // gives the disabled colour.
                val statusColorRes = if (!done) {
                    when (prompt.stackedStatus.colorGroup) {
                        StatusColorGroup.ACTIVE -> R.color.widgetBrandActive
                        StatusColorGroup.NEW -> R.color.widgetBrandAttention
                        null,
                        StatusColorGroup.ARCHIVED,
                        StatusColorGroup.CANCELLED,
                        StatusColorGroup.NONE -> R.color.widgetOnSurfaceDisabled
                    }
                } else {
                    R.color.widgetOnSurfaceDisabled
                }
                val clickLink =
                    "mytasks/message/${i0_2.c(prompt.id)}"
                // toHttpUrl throws on a malformed string. Such a failure propagates out of
                // widgetItems, and refreshItems in the views factory turns it into an empty list.
                val clickUrl = ("https://app.workhub.example/$clickLink").toHttpUrl()

                WidgetPromptViewData(
                    id = prompt.id,
                    titleText = title,
                    titleTextColorRes = titleTextColorRes,
                    statusIconRes = statusIconRes,
                    statusColorRes = statusColorRes,
                    clickUrl = clickUrl
                )
            }

    }
}
