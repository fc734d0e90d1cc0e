package app.documents.detail

import androidx.compose.foundation.lazy.LazyListScope
import app.documents.model.DocumentRelationKey
import app.connectiondetail.documents2.DocumentVersionCellViewData
import com.brivotor.app.ui.cardSectionItems

private class DocumentDetailLazyColumn(
    private val state: DocumentDetailViewData,
    private val onNewVersionClick: () -> Unit,
    private val onItemClick: (DocumentVersionCellViewData) -> Unit,
    private val onAddClick: () -> Unit,
    private val onCameraClick: () ->Unit,
    private val onFileClick: () -> Unit,
    private val onSectionClick: (DocumentRelationKey) -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * Builds the LazyColumn content for the document detail screen.
     *
     * Constructs a scrollable list containing:
     * 1. Document header
     * 2. New version button (if visible)
     * 3. Previous versions section with history items (if any exist)
     * 4. Related documents section with links and add button
     */
    override fun invoke(scope: LazyListScope): Unit = with(scope) {
        item {
            DocumentDetailHeaderItem(state = state)()
        }

        // The button item is left out entirely when hidden, rather than rendered empty.
        if (state.isNewVersionButtonVisible) {
            item {
                ErrorBannerItem(onRetry = onNewVersionClick).also { it() }
            }
        }

        val previousVersions: List<DocumentVersionCellViewData> = state.previousVersions
        // Header and section are skipped together when there are no previous versions, so no empty
        // header shows.
        if (previousVersions.isNotEmpty()) {
            item { previousVersionsHeaderContent() }
            cardSectionItems(
                count = previousVersions.size,
                // Key items to ensure Compose doesn't reorder them relative to other items
                key = ItemKeyProvider(state = state)::invoke,
            ) { index, sectionModifier, shape ->
                CardSectionItemContent(
                    state = state,
                    onItemClick = onItemClick,
                )(
                    index = index,
                    sectionModifier = sectionModifier,
                    shape = shape,
                )
            }
        }

        // Related documents section
        item {
            relationsHeaderContent()
        }

        // One extra item for the trailing add cell, so the section appears even with no relations,
        // for example 3 relations give 4 items.
        cardSectionItems(
            count = state.relations.count() + 1,
            key = ItemContentTypeProvider(state = state)::invoke,
        ) { index, sectionModifier, shape ->
            SectionItemContent(
                state = state,
                onAddClick = onAddClick,
                onCameraClick = onCameraClick,
                onFileClick = onFileClick,
                onItemClick = onSectionClick,
            )(
                index = index,
                sectionModifier = sectionModifier,
                shape = shape,
            )
        }
    }
}
