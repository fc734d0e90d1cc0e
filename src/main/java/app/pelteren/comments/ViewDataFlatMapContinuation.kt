package app.pelteren.comments

import com.brivotor.app.pelteren.ui.comments.CommentsChildViewModel
import identifiers.Identifier
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import app.activity.Prompt
import java.util.UUID

suspend fun FlowCollector<CommentsViewData>.emitCommentsFor(
        commentsHolder: CommentsChildViewModel,
        promptId: Identifier<Prompt, UUID>
) {
    emitAll(
            combine(
                    commentsHolder.combinedPromptState.filterNotNull(),
                    commentsHolder.localCommentRepository.getLocalCommentsFlow(promptId),
                    commentsHolder.typingFlowBuilder.typingFlow(promptId)
            ) { prompt, localComments, typingUserIds ->
                commentsHolder.processComments(prompt, localComments, typingUserIds)
            }
    )
}
