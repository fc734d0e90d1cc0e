/*
 * Emits pairs of a project's overview prompts and messages prompts. Each is observed from
 * promptStreams with the same argument list and wrapped in its own flow type.
 */
package app.projects.detail

import com.brivotor.app.projects.ui.detail.ProjectDetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import promptstreams.PromptStreamKey.ProjectMessagesTeamV2Key
import promptstreams.PromptStreamKey.ProjectOverviewTeamKey

internal suspend inline fun FlowCollector<Any?>.promptsStream(
    viewModel: ProjectDetailViewModel,
    projectDetailFlow: List<Any?>
) {
    val overviewFlow = OverviewPromptsFlow(viewModel.promptStreams.observe(ProjectOverviewTeamKey, projectDetailFlow))
    val messagesFlow = MessagesPromptsFlow(viewModel.promptStreams.observe(ProjectMessagesTeamV2Key, projectDetailFlow))
    // combine waits until both flows have emitted, then emits the latest pair on each change;
    // emitAll suspends until the combined flow completes.
    combine(overviewFlow, messagesFlow, ::Pair)
        .let { emitAll(it) }
}
