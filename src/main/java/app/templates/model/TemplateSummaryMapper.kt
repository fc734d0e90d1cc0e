/*
 * Sits between two flows as a FlowCollector: each incoming list of local template summary DTOs is
 * turned into TemplateSummary models and passed to the wrapped collector in a single emit. A DTO
 * without a creator object still gets a creator, a placeholder User built from its creator user
 * guid.
 */
package app.templates.model

import app.activity.ItemType
import app.template.data.TemplateSummaryLocalDto
import app.model.user.User
import identifiers.Identifier
import kotlinx.coroutines.flow.FlowCollector

/*
 * Maps each TemplateSummaryLocalDto to a TemplateSummary and emits the mapped list downstream
 */
class TemplateSummaryMapper(
  val upstream: FlowCollector<List<TemplateSummary>>,
  val repository: TemplatesRepository
) : FlowCollector<List<TemplateSummaryLocalDto>> {
  /**
   * Keeps list order and size; an empty list still emits an empty list downstream.
   */
  override suspend fun emit(value: List<TemplateSummaryLocalDto>) {
    val mapped = value.map { templateSummary ->
        TemplateSummary(
        id = Identifier(templateSummary.guid),
        name = templateSummary.name,
        type = ItemType.fromLabel(templateSummary.promptType),
        promptTitle = templateSummary.promptTitle,
        createdBy = templateSummary.createdBy?.toUser() ?: User(
          Identifier(templateSummary.createdByUserGuid),
          "Unknown",
          "Unknown",
          null,
          "U",
          "",
          null,
          false,
          false,
          false,
          false,
        ),
        createdAt = templateSummary.createdAt
      )
    }
    upstream.emit(mapped)
  }
}
