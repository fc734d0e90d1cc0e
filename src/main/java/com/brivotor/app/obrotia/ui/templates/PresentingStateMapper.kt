/*
 * Turns template summaries and a loading flag into a presenting view state for the template
 * selection screen. The full list is first stored on the outputs. Only note and task templates are
 * kept, sorted with TemplateCellComparator and mapped to cells. Each cell gets a type icon and a
 * creation label. The label joins the creation date, formatted in the repositories' clock zone,
 * with either the creator's middleName or the localized "you" string when the creator is the
 * current cached user.
 */
package com.brivotor.app.obrotia.ui.templates

import com.brivotor.android.getbusy.R
import app.views.ViewState
import app.time.DateTimeFormatters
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

            val templateCells = templateSummaries
                .filter {
                    // This when is the lambda's result, so it must cover every ItemType. A new
                    // enum value will not compile until it is given a visibility here.
                    when (it.type) {
                        ItemType.NOTE -> true
                        ItemType.EVENT -> false
                        ItemType.PRICE -> false
                        ItemType.UNSUPPORTED -> false
                        ItemType.TASK -> true
                        ItemType.SIGNATURE -> false
                    }
                }
                .sortedWith(TemplateCellComparator)
                .map {
                    // The creation instant is converted into the repositories' clock zone before
                    // formatting, so the date follows that clock's zone rather than UTC.
                    val creationDate = DateTimeFormatters.date
                        .format(
                            org.threeten.bp.ZonedDateTime.ofInstant(it.createdAt, repositories.clock.zone())
                        )
                    // The cached user id is read again for every cell. A summary whose
                    // createdBy.identifier equals it is labelled with the "you" string instead of
                    // a name.
                    val currentUserId = repositories.currentUserRepository.cachedUserId()
                    val creationString = outputs.repositories.resourceProvider.getString(
                        R.string.template_selection_creation_label,
                        creationDate,
                        if (it.createdBy.identifier != currentUserId) {
                            it.createdBy.middleName
                        } else {
                            outputs.repositories.resourceProvider.getString(R.string.user_you)
                        }
                    )
                    TemplateSelectionCellViewData(
                        id = it.id,
                        iconRes = when (it.type) {
                            ItemType.NOTE -> R.drawable.ic_prompt_type_note
                            ItemType.EVENT -> R.drawable.ic_prompt_type_event
                            ItemType.PRICE -> R.drawable.ic_prompt_type_price
                            // Unsupported types share the task icon.
                            ItemType.UNSUPPORTED -> R.drawable.ic_prompt_type_task
                            ItemType.TASK -> R.drawable.ic_prompt_type_task
                            ItemType.SIGNATURE -> R.drawable.ic_prompt_type_signature
                        },
                        nameLabel = it.name,
                        promptTitleLabel = it.promptTitle,
                        createdLabel = creationString
                    )
                }

            // showEmptyState is based on the unfiltered list, not on templateCells. For example,
            // two EVENT summaries give zero cells but showEmptyState is false.
            return ViewState.Presenting(
                viewData = TemplateSelectionViewData(
                    cells = templateCells,
                    showEmptyState = templateSummaries.isEmpty(),
                    showLoadingOverlay = loading
                )
            )
        }
    }
}
