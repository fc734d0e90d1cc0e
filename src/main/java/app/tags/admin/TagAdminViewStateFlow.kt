/*
 * Converts each emitted tag list into a presenting view state for the tag admin screen. The
 * private collector splits the list by type into team and private groups. It sorts each group by
 * sanitized label, maps each tag to cell data through outputs.mapTag, and emits one
 * ViewState.Presenting per list. An empty list still emits, with two empty groups.
 */
package app.tags.admin

import kotlinx.coroutines.flow.Flow as PromptFlow
import app.tags.flow.Tag
import app.tags.flow.TagType
import app.views.ViewState
import com.brivotor.app.tags.ui.admin.TagAdminViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TagAdminViewStateFlow(
  private val source: PromptFlow<List<Tag>>,
  private val outputs: TagAdminViewModel.Outputs
) : Flow<ViewState<TagAdminViewData>> {
  override suspend fun collect(collector: FlowCollector<ViewState<TagAdminViewData>>) {
    source.collect(TagAdminViewStateCollector(collector, outputs))
  }

  private class TagAdminViewStateCollector(
    private val downstream: FlowCollector<ViewState<TagAdminViewData>>,
    private val outputs: TagAdminViewModel.Outputs
  ) : FlowCollector<List<Tag>> {
    override suspend fun emit(value: List<Tag>) {
      // Tags whose type is neither TEAM nor PRIVATE appear in neither list. The create button
      // shows only when a current user exists and is privileged, and a null user gives false.
      downstream.emit(
        ViewState.Presenting(
          TagAdminViewData(
            teamTags = value
              .filter { it.type == TagType.TEAM }
              .sortedWith(TagNameAscComparator())
              .map { tag ->
                outputs.mapTag(tag)
              },
            isCreateTeamTagVisible = outputs.viewModel
              .currentUserRepository
              .currentUser
              ?.isPrivileged == true,
            privateTags = value
              .filter { it.type == TagType.PRIVATE }.sortedWith(PrivateTagNameComparator())
              .map { tag ->
                outputs.mapTag(tag)
              }
          )
        ))
    }
  }
}
