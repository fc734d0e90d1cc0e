package com.brivotor.app.obrotia.ui.templates

import com.brivotor.android.getbusy.R
import app.views.ViewState
import formatting.DateTimeFormatters
import mt.f_2
import app.activity.ItemType
import app.templates.model.TemplateSummary
import template.selection.TemplateCellComparator
import template.selection.TemplateSelectionCellViewData
import template.selection.TemplateSelectionViewData

/**
 * [TemplateSelectionViewModel.Outputs.viewState] function that maps template summaries
 * into the presenting view state
 */
class PresentingStateMapper(
    private val outputs: TemplateSelectionViewModel.Outputs
) : suspend (List<TemplateSummary>, Boolean) -> ViewState<TemplateSelectionViewData> {

    override suspend fun invoke(
        templateSummaries: List<TemplateSummary>,
        loading: Boolean
    ): ViewState<TemplateSelectionViewData> {
        outputs.repositories.let { repositories ->
            outputs.templates = templateSummaries

            // Only Note and Task templates become cells. The when is used as a value, so it must
            // cover every ItemType and a new type fails to compile until it is handled here.
            val templateCells = templateSummaries
                .filter {
                    when (it.type) {
                        ItemType.Note -> true
                        ItemType.Event -> false
                        ItemType.Price -> false
                        ItemType.Reminder -> false
                        ItemType.Task -> true
                        ItemType.Signature -> false
                    }
                }
                .sortedWith(TemplateCellComparator())
                .map {
                    // createdAt is converted into the zone from zoneProvider before being
                    // formatted as a medium date.
                    val creationDate = DateTimeFormatters.mediumDate
                        .format(
                            f_2.L(it.createdAt, repositories.zoneProvider.zone())
                        )
                    // Looked up once per cell. Templates created by the current user show the
                    // "you" string instead of the creator's contact name.
                    val currentUserId = repositories.currentUserRepository.currentUserId()
                    val creationString = outputs.repositories.resourceProvider.getString(
                        R.string.template_selection_creation_label,
                        creationDate,
                        if (it.createdBy.id != currentUserId) {
                            it.createdBy.contactName()
                        } else {
                            outputs.repositories.resourceProvider.getString(R.string.user_you)
                        }
                    )
                    TemplateSelectionCellViewData(
                        id = it.id,
                        groupIconDrawable = when (it.type) {
                            ItemType.Note -> R.drawable.ic_prompt_type_note
                            ItemType.Event -> R.drawable.ic_prompt_type_event
                            ItemType.Price -> R.drawable.ic_prompt_type_price
                            // Reminder shares the task icon.
                            ItemType.Reminder -> R.drawable.ic_prompt_type_task
                            ItemType.Task -> R.drawable.ic_prompt_type_task
                            ItemType.Signature -> R.drawable.ic_prompt_type_signature
                        },
                        name = it.name,
                        title = it.promptTitle,
                        creationLabel = creationString
                    )
                }

            // noTemplates is based on the unfiltered list. It stays false when templates exist but
            // none is a Note or Task, even though templateCells is then empty.
            return ViewState.Presenting(
                data = TemplateSelectionViewData(
                    templates = templateCells,
                    noTemplates = templateSummaries.isEmpty(),
                    templateLoading = loading
                )
            )
        }
    }
}
