/*
 * Holds the screen's configuration, a comment id, in a MutableStateFlow and derives a StateFlow of
 * view states from it. The activity writes the configuration first and then collects
 * stateFlows.stateFlow. Null configurations are filtered out, and each new one cancels the work
 * for the previous one. The building of states is delegated to a lambda that receives this view
 * model, so it can use the repository, mapper and resources.
 */
package com.brivotor.app.pelteren.ui.comments.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import commentdetail.CommentDetailParticipantMapper
import commentdetail.CommentDetailViewData
import app.coroutines.createDefaultFlow
import app.activity.Comment
import identifiers.Identifier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transformLatest
import commentdetail.CommentDetailViewStateFlatMapLambda
import kotlinx.coroutines.flow.stateIn
import app.prompts.model.PromptsRepository
import app.resources.ContextResourceProvider
import app.resources2.ResourceProvider
import app.views.ViewState
import java.util.UUID

class CommentDetailViewModel(
    val promptsRepository: PromptsRepository,
    val participantMapper: CommentDetailParticipantMapper,
    contextResourceProvider: ContextResourceProvider
) : ViewModel() {
    val resources: ResourceProvider = contextResourceProvider
    val emptyStateHolder = EmptyStateHolder()
    val stateFlows = StateFlowHolder()
    /**
     * Stays null until the activity sets it; until then filterNotNull lets nothing through and the
     * flow stays in Loading.
     */
    val state = MutableStateFlow<Configuration?>(null)

    data class Configuration(val commentId: Identifier<Comment, UUID>)

    inner class StateFlowHolder {
        // Lazy, so the pipeline is built once, on first access.
        val stateFlow: StateFlow<ViewState<CommentDetailViewData>> by lazy {
            state.filterNotNull()
                .transformLatest { configuration -> CommentDetailViewStateFlatMapLambda(this, configuration, this@CommentDetailViewModel) }
                .stateIn(
                    scope = viewModelScope,
                    started = createDefaultFlow(),
                    initialValue = ViewState.Loading(null)
                )
        }
    }

    inner class EmptyStateHolder {
    }
}
