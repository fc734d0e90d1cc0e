/*
 * Feeds the comment detail screen. It observes the repository by the comment id, converts each
 * emission with CommentStreamMapper, and hands the result to CommentDetailMapFlow, which emits the
 * view states.
 */
package commentdetail

import app.prompts.model.CommentStreamMapper
import app.views.ViewState
import com.brivotor.app.pelteren.ui.comments.detail.CommentDetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun CommentDetailViewStateFlatMapLambda(
  collector: FlowCollector<ViewState<CommentDetailViewData>>,
  value: CommentDetailViewModel.Configuration,
  viewModel: CommentDetailViewModel
) {
  val commentId = value.commentId
  val repository = viewModel.promptsRepository
  val commentStream = repository.dataSource
    .observePromptsByBoard(commentId.value)
    .distinctUntilChanged()
  val detailMapper = CommentDetailMapFlow<Any?>(collector, viewModel)
  commentStream.collect(CommentStreamMapper(detailMapper, repository.converter))
}
