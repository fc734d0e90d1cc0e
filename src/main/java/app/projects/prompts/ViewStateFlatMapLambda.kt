/*
 * Builds the prompts view state for one selected configuration. It combines the project's prompt
 * stream with the debounced search query, and a new prompt subscription starts whenever the
 * observed project emits again.
 */
package app.projects.prompts

import app.views.ViewState
import com.brivotor.app.projects.ui.prompts.ProjectPromptsViewModel
import com.brivotor.app.projects.ui.prompts.ViewStateMapper
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
internal suspend fun ViewStateFlatMapLambda(
    collector: FlowCollector<ViewState<PromptsByDate>>,
    value: ProjectPromptsViewModel.Configuration,
    outputs: ProjectPromptsViewModel.Outputs,
    viewModel: ProjectPromptsViewModel
) {
    val localFlatMapLatest = viewModel.projectRepository.observeProject(value.projectId)
        .flatMapLatest(PromptsStreamFlatMap(viewModel))
    val promptsStream = PromptsStreamFlow(localFlatMapLatest, outputs, value)
    // A query is used only after it has been unchanged for 250 ms, so fast typing triggers one
    // remap instead of one per keystroke.
    val searchTerm = viewModel.searchQuery.debounce(250L)
    // combine waits until both streams have produced a value, then emits again on any change from
    // either.
    collector.emitAll(combine(promptsStream, searchTerm, ViewStateMapper(outputs, value)))
}
