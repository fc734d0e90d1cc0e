package app.obrotia.typeselection

import kotlinx.coroutines.flow.Flow
import model.PromptDraft

/** Collects a source of drafts (typed loosely) into view data: each element must be a [PromptDraft]. */
@Suppress("UNCHECKED_CAST")
suspend fun Flow<*>.collect(collector: PromptTypeSelectionFlow.ViewDataCollector) =
    (this as Flow<PromptDraft>).collect(collector)
