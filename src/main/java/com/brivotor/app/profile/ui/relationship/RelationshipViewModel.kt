/*
 * Turns a relationship and connection id pair into a shared stream of view states for the
 * relationship screen. A caller sets the ids through holder.configure, which writes the
 * configuration state flow; viewStateHolder.viewState watches that flow, loads the relationship
 * from the repository for the latest ids, and maps it to a presenting or an error state. The
 * mapping step also stores the raw properties in items.
 */
package com.brivotor.app.profile.ui.relationship

import app.snackbar.Navigator as ActionHandler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import app.views.ViewState
import app.connections.model.Connection
import app.connections.model.ConnectionsWrapper
import app.connections.model.Relationship
import app.connections.model.RelationshipProperty
import flowstate.stateInWithInitial as shareState
import identifiers.Identifier
import android.text.ClipboardManager as IdLookup
import android.content.ClipboardManager as IdResolver
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import app.profile.relationship.RelationshipPropertyViewData
import app.profile.relationship.RelationshipViewData
import repository.RelationshipRepository
import app.resources2.ResourceProvider
import com.brivotor.libraries.commonuiview.impl.snackbar.RealSnackbarPresenter as ActionRouter
import app.coroutines.createDefaultFlow
import app.resources2.ResourceProvider as StringProvider
import java.util.UUID

class RelationshipViewModel(
    private val arguments: ConnectionsWrapper,
    private val relationshipRepository: RelationshipRepository,
    mapper: ActionRouter,
    resolver: IdResolver,
    resources: ResourceProvider
) : ViewModel() {
    /**
     * The constructor arguments are exposed again as public fields under the alias types
     * ActionHandler, IdLookup and StringProvider.
     */
    @JvmField val mapper: ActionHandler = mapper
    @JvmField val systemClipboardManager: IdLookup = resolver
    @JvmField val resources: StringProvider = resources

    data class Configuration(
        val id: Identifier<Relationship, UUID>,
        val connectionId: Identifier<Connection, UUID>
    )

    val holder = StateHolder()
    val viewStateHolder = ViewStateHolder()

    /**
     * Starts as null, so nothing is loaded until configure is called.
     */
    private val configurationState = MutableStateFlow<Configuration?>(null)
    var items: List<RelationshipProperty> = emptyList()

    inner class StateHolder {
        fun configure(configuration: Configuration) {
            configurationState.value = configuration
        }
    }

    inner class ViewStateHolder {

        // Loads the relationship for the latest configuration and keeps it shared in the view model scope.
        @OptIn(ExperimentalCoroutinesApi::class)
        val viewState: Flow<ViewState<RelationshipViewData>?> by lazy {
            shareState(
                null,
                configurationState
                    .filterNotNull()
                    .flatMapLatest { configuration ->
                        relationshipRepository.relationship(configuration.id, configuration.connectionId)
                    }
                    .map<Relationship, ViewState<RelationshipViewData>> { relationship ->
                        items = relationship.properties
                        ViewState.Presenting(
                            RelationshipViewData(
                                relationship.name,
                                relationship.properties.map { property ->
                                    RelationshipPropertyViewData(property.id, property.name, property.value)
                                }
                            )
                        )
                    }
                    .catch {
                        emit(ViewState.Error(resources.getString(R.string.relationship_error_message_load_issues)))
                    },
                viewModelScope,
                createDefaultFlow()
            )
        }
    }
}
