/*
 * Turns a stream of nullable relationships into view states for the relationship screen.
 * Collecting this flow collects the upstream again, through a collector that first stores each
 * relationship's properties on the view model and then emits an error or presenting state
 * downstream.
 */
package app.profile.relationship

import com.brivotor.android.getbusy.R
import com.brivotor.app.profile.ui.relationship.RelationshipViewModel
import app.connections.model.Relationship
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.views.ViewState

class RelationshipViewStateFlow (
        private val upstream        : Flow<Relationship?>,
        private val viewModel       : RelationshipViewModel
    ) : Flow<ViewState<RelationshipViewData>> {
    override suspend fun collect(collector: FlowCollector<ViewState<RelationshipViewData>>) { upstream
        .collect(RelationshipViewStateCollector(
            downstream      = collector,
            viewModel       = viewModel
        ))
    }

    class RelationshipViewStateCollector(
        private val downstream      : FlowCollector<ViewState<RelationshipViewData>>,
        private val viewModel       : RelationshipViewModel
    ) : FlowCollector<Relationship?> {
        /**
         * The view model's items are set before the state is emitted, and they become an empty
         * list when the relationship is null. Property values that are blank, such as "  ", are
         * shown as a dash.
         */
        override suspend fun emit(value: Relationship?) = value
            // Update current reference.
            .also { viewModel.items = it?.properties ?: listOf() }
            .let { viewData -> when {
                // A null relationship gives an error state carrying the not-found message from
                // resources. Otherwise the relationship's name becomes the toolbar title.
                viewData == null -> ViewState.Error<RelationshipViewData>(viewModel
                    .resources
                    .getString(R.string.relationship_error_not_found)
                )
                else -> ViewState
                    .Presenting(RelationshipViewData(
                        toolbarTitle    = viewData.name,
                        properties      = viewData
                            .properties
                            .map { property ->
                                RelationshipPropertyViewData(
                                    id      = property.id,
                                    name    = property.name,
                                    value   = property.value.takeUnless { it.isBlank() } ?: "–"
                                )
                            }
                    ))
            }}
            .let { viewState ->
                downstream.emit(viewState)
            }
    }
}
