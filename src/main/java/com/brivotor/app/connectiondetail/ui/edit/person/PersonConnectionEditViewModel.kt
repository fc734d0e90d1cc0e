package com.brivotor.app.connectiondetail.ui.edit.person

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alert.AlertViewData
import app.analytics2.UserAnalyticsTracker
import app.connection.logging.ConnectionCreationTags.connectionCreationLogger
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.connections.model.PersonConnection
import app.coroutines.createDefaultFlow
import app.data.EmailValidator
import app.dto.isConnectivityError
import app.logging3.e
import app.logging3.w
import app.resources.ContextResourceProvider
import com.brivotor.android.getbusy.R
import com.brivotor.app.connections.model.remote.RelationshipRemoteDto
import com.brivotor.app.connections.model.remote.UpdatePersonConnectionRemoteDto
import identifiers.Identifier
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import personedit.ConnectionStateFlowSupplier
import personedit.ToolbarViewData

/**
 * Edits a person connection's first name, last name and email (the email only where the person's
 * email may be edited); the same shape as the organization edit's view model.
 */
class PersonConnectionEditViewModel(
    val connectionRepository: ConnectionsRepository,
    val analyticsReporter: UserAnalyticsTracker,
    private val stringProvider: ContextResourceProvider,
    private val emailValidator: EmailValidator,
) : ViewModel() {

    /** Null until the screen hands in the person to edit. */
    val selectedPerson: MutableStateFlow<Configuration?> = MutableStateFlow(null)

    val connectionFlow: StateFlow<Connection?> by lazy(ConnectionStateFlowSupplier(this))

    private val firstNameFlow = MutableStateFlow<String?>(null)
    private val lastNameFlow = MutableStateFlow<String?>(null)
    private val emailFlow = MutableStateFlow<String?>(null)
    private val isSaving = MutableStateFlow(false)
    private val alertFlow = MutableStateFlow<AlertViewData?>(null)
    private val completedFlow = MutableStateFlow(false)

    val inputs = Inputs()
    val outputs = Outputs()

    // Seeds the editable fields from the loaded person.
    init {
        connectionFlow
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { connection ->
                (connection as? PersonConnection)?.let { person ->
                    firstNameFlow.value = person.firstName.orEmpty()
                    lastNameFlow.value = person.lastName.orEmpty()
                    emailFlow.value = person.email.orEmpty()
                }
            }
            .launchIn(viewModelScope)
    }

    inner class Inputs {
        fun firstNameChanged(firstName: String) {
            firstNameFlow.value = firstName
        }

        fun lastNameChanged(lastName: String) {
            lastNameFlow.value = lastName
        }

        fun emailChanged(email: String) {
            emailFlow.value = email
        }

        fun onAlertDismissed(id: String) {
            alertFlow.value = null
        }

        /** Saves the trimmed fields with the person's relationships as stored; ignored until the person has loaded. */
        fun onSubmitClicked() {
            val person = connectionFlow.value as? PersonConnection ?: return
            isSaving.value = true
            viewModelScope.launch {
                try {
                    val relationships = connectionRepository.observePerson(person.connectionId).first()
                        ?.relationships.orEmpty()
                        .map { relationship ->
                            RelationshipRemoteDto(
                                id = relationship.id.value,
                                name = relationship.name,
                                properties = relationship.properties.map { property ->
                                    RelationshipRemoteDto.Property(
                                        id = property.id.value,
                                        name = property.name,
                                        value = property.value,
                                    )
                                },
                            )
                        }
                    connectionRepository.updatePersonConnection(
                        connectionId = person.connectionId,
                        remoteDto = UpdatePersonConnectionRemoteDto(
                            first_name = firstNameFlow.value?.trim(),
                            last_name = lastNameFlow.value?.trim(),
                            email_address = if (person.isEmailEditable) emailFlow.value?.trim() else person.email,
                            relationships = relationships,
                        ),
                    )
                    completedFlow.value = true
                } catch (cause: Throwable) {
                    alertFlow.value = alertFor(cause)
                } finally {
                    isSaving.value = false
                }
            }
        }
    }

    inner class Outputs {
        val toolbar: StateFlow<ToolbarViewData> by lazy {
            combine(connectionFlow, firstNameFlow, lastNameFlow, emailFlow, isSaving) { connection, firstName, lastName, email, saving ->
                ToolbarViewData(isSubmitEnabled = isSubmitEnabled(connection as? PersonConnection, firstName, lastName, email, saving))
            }.catch { cause ->
                connectionCreationLogger.w(message = "Error whilst observing toolbar view data", error = cause)
            }.stateIn(viewModelScope, createDefaultFlow(), ToolbarViewData(isSubmitEnabled = false))
        }

        val viewData: StateFlow<ConnectionEditViewData> by lazy {
            combine(
                combine(firstNameFlow.filterNotNull(), lastNameFlow.filterNotNull(), emailFlow.filterNotNull()) { firstName, lastName, email ->
                    ConnectionEditViewData.Inputs(firstName, lastName, email)
                },
                connectionFlow,
                isSaving,
                alertFlow,
                completedFlow,
            ) { form, connection, saving, alert, completed ->
                val person = connection as? PersonConnection
                ConnectionEditViewData(
                    inputs = form,
                    avatar = person?.toSummary(),
                    isEmailVisible = person?.isEmailEditable == true,
                    isEmailInvalid = form.email.isNotBlank() && !emailValidator.isValidEmail(form.email.trim()),
                    isLoading = saving,
                    alert = alert,
                    isFinished = completed,
                )
            }.stateIn(
                viewModelScope,
                createDefaultFlow(),
                ConnectionEditViewData(ConnectionEditViewData.Inputs("", "", ""), null, false, false, false, null, false),
            )
        }

        /**
         * As on creation: at least one of the three fields filled and a valid email where one is
         * given; besides, a loaded person, no save running and a change against what is stored.
         */
        private fun isSubmitEnabled(
            person: PersonConnection?,
            firstName: String?,
            lastName: String?,
            email: String?,
            saving: Boolean,
        ): Boolean {
            if (person == null || saving) return false
            val first = firstName?.trim().orEmpty()
            val last = lastName?.trim().orEmpty()
            val mail = email?.trim().orEmpty()
            val unchanged = first == person.firstName.orEmpty() && last == person.lastName.orEmpty() &&
                mail == person.email.orEmpty()
            return !unchanged && (first.isNotEmpty() || last.isNotEmpty() || mail.isNotEmpty()) &&
                (mail.isEmpty() || emailValidator.isValidEmail(mail))
        }
    }

    private fun alertFor(throwable: Throwable): AlertViewData =
        if (throwable.isConnectivityError()) {
            connectionCreationLogger.w(message = "Connectivity failed: failed to edit connection", error = throwable)
            AlertViewData(
                title = stringProvider.getString(R.string.connection_creation_alert_title),
                message = stringProvider.getString(R.string.error_connectivity_issues_alert),
                negativeActionText = null,
                positiveActionText = stringProvider.getString(R.string.alert_action_okay),
            )
        } else {
            connectionCreationLogger.e(message = "Failed to edit connection", error = throwable)
            AlertViewData(
                title = stringProvider.getString(R.string.connection_creation_alert_title),
                message = stringProvider.getString(R.string.error_request_issues_alert),
                negativeActionText = null,
                positiveActionText = stringProvider.getString(R.string.alert_action_okay),
            )
        }

    data class Configuration(
        val connectionId: Identifier<Connection, UUID>,
    )
}
