/*
 * Backs an edit screen for an organization connection's name and notes. The loaded connection from
 * connectionFlow seeds nameFlow and notesFlow, and Events writes user edits into them. Outputs
 * combines these with isSaving, alertFlow and completedFlow into toolbar and screen state.
 * Submitting hands the trimmed values to submitConnectionJob, which raises isSaving around the
 * repository update and then sets either completedFlow or alertFlow. AlertFactory picks the alert
 * message by whether the failure is a connectivity error.
 */
package com.brivotor.app.connectiondetail.ui.edit.organization

import app.logging3.w
import app.logging3.e
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivotor.android.getbusy.R
import app.analytics2.UserAnalyticsTracker
import app.connection.logging.ConnectionCreationTags.connectionCreationLogger
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.connections.model.OrganizationConnectionWithRelationships
import app.coroutines.createDefaultFlow
import app.dto.isConnectivityError
import connectionedit.OrganizationConnectionStateFunction
import connectionedit.ToolbarViewData
import kotlinx.coroutines.launch
import app.resources.ContextResourceProvider
import app.alert.AlertViewData
import identifiers.Identifier
import kotlinx.coroutines.flow.*
import java.util.UUID

/**
 * connectionRepository is a public field because submitConnectionJob reaches it through the view
 * model to perform the update.
 */
class ConnectionEditViewModel(
  @JvmField
  val connectionRepository: ConnectionsRepository,
  @JvmField
  val analyticsReporter: UserAnalyticsTracker,
  private val stringProvider: ContextResourceProvider,
) : ViewModel() {
  private val alertFactory: AlertFactory =
    AlertFactory()

  val outputs: Outputs =
    Outputs()
  val pendingConnection: MutableStateFlow<Configuration?> =
    MutableStateFlow(null)

  /**
   * lazy takes the OrganizationConnectionStateFunction instance as its initializer, so it runs
   * once, on first read; the init block below makes that first read during construction.
   */
  val connectionFlow: StateFlow<OrganizationConnectionWithRelationships?> by lazy(
    OrganizationConnectionStateFunction(
      organizationViewModel = this,
    ),
  )

  /**
   * Stays null until the connection loads; viewData filters out nulls, so the form shows its empty
   * initial inputs until both fields are seeded.
   */
  val nameFlow: MutableStateFlow<String?> =
    MutableStateFlow(
      value = null,
    )

  val notesFlow: MutableStateFlow<String?> =
    MutableStateFlow(
      value = null,
    )

  /**
   * True only while submitConnectionJob runs; it disables submit and is shown as isLoading.
   */
  val isSaving: MutableStateFlow<Boolean> =
    MutableStateFlow(
      value = false,
    )

  val alertFlow: MutableStateFlow<AlertViewData?> =
    MutableStateFlow(
      value = null,
    )

  /**
   * Set by submitConnectionJob after a successful update and surfaced as isFinished.
   */
  val completedFlow: MutableStateFlow<Boolean> =
    MutableStateFlow(value = false)

  // Seeds the editable name and notes from the loaded connection.
  init {
    // distinctUntilChanged stops an equal re-emission from overwriting edits in progress, while a
    // changed connection resets both fields to its stored values.
    connectionFlow
      .filterNotNull()
      .distinctUntilChanged()
      .onEach { inputs ->
        nameFlow.value =
          inputs.connection.name
        notesFlow.value =
          inputs.connection.notes
      }
      .launchIn(viewModelScope)
  }

  val events = Events()

  inner class Events {
    fun nameChanged(name: String) {
      nameFlow.value = name
    }

    fun notesChanged(notes: String) {
      notesFlow.value = notes
    }

    fun onAlertDismissed(id: String) {
      alertFlow.value = null
    }

    /** Saves the trimmed name and notes; does nothing until the organization has loaded. */
    fun onSubmitClicked() {
      val inputs = connectionFlow.value ?: return
      viewModelScope.launch {
        // The job runs in viewModelScope, so clearing the view model cancels a save in flight.
        submitConnectionJob(
          connection = inputs.connection,
          name = nameFlow.value.orEmpty().trim(),
          notes = notesFlow.value.orEmpty().trim(),
          inputs = inputs,
          viewModel = this@ConnectionEditViewModel,
          alertFactory = alertFactory,
        )
      }
    }
  }

  /**
   * Accepts 1 to 250 characters, so 250 passes and 251 fails; null or empty fails, so a name
   * trimmed down to nothing disables submit.
   */
  internal fun isNameValid(name: String?): Boolean =
    !name.isNullOrEmpty() && name.length <= 250

  data class Configuration(
    @JvmField
    val connectionId: Identifier<Connection, UUID>,
  )

  inner class Outputs {
    val toolbar: StateFlow<ToolbarViewData> by
      lazy(
        LazyThreadSafetyMode.NONE,
      ) {
        // combine emits only after all four flows have emitted once; until then the initial value
        // keeps submit disabled. An error is logged and ends the stream, and stateIn keeps the
        // last toolbar state.
        combine(
          flow = connectionFlow,
          flow2 = nameFlow,
          flow3 = notesFlow,
          flow4 = isSaving,
          transform = { connection, name, notes, isSaving ->
            mapToolbarViewData(
              connection = connection,
              name = name,
              notes = notes,
              isSaving = isSaving,
            )
          },
        ).catch { cause ->
          connectionCreationLogger
            .w(
              message = "Error whilst observing toolbar view data",
              error = cause,
            )
        }.stateIn(
          scope = viewModelScope,
          started = createDefaultFlow(),
          initialValue =
            ToolbarViewData(
              isSubmitEnabled = false,
            ),
        )
      }

    val viewData: StateFlow<ConnectionEditViewData> by
      lazy(
        LazyThreadSafetyMode.NONE,
      ) {
        // Name and notes are paired first, so the form inputs change only once both are non-null;
        // the other three flows already hold values.
        combine(
          flow =
            combine(
              flow = nameFlow.filterNotNull(),
              flow2 = notesFlow.filterNotNull(),
              transform = { name, notes ->
                ConnectionEditViewData.Inputs(name, notes)
              },
            ),
          flow2 = isSaving,
          flow3 = alertFlow,
          flow4 = completedFlow,
          transform = { form, isSaving, alert, completed ->
            mapViewData(
              form = form,
              isSaving = isSaving,
              alert = alert,
              completed = completed,
            )
          },
        ).stateIn(
          scope = viewModelScope,
          started = createDefaultFlow(),
          initialValue =
            ConnectionEditViewData(
              inputs =
                ConnectionEditViewData.Inputs(
                  name = "",
                  notes = "",
                ),
              isLoading = false,
              alert = null,
              isFinished = false,
            ),
        )
      }

    private fun mapToolbarViewData(
      connection: OrganizationConnectionWithRelationships?,
      name: String?,
      notes: String?,
      isSaving: Boolean,
    ): ToolbarViewData {
      val trimmedName =
        name?.trim()
      val trimmedNotes =
        notes?.trim()
      val originalName =
        connection?.connection?.name
      val originalNotes =
        connection?.connection?.notes
      // Trimmed input is compared with the stored values, so "Acme " against a stored "Acme"
      // counts as unchanged and keeps submit disabled.
      val originalValuesUnchanged =
        originalName == trimmedName &&
          originalNotes == trimmedNotes
      // Example: stored name "Acme", typed "Acme Ltd", 300 characters of notes and no save running
      // gives true; 501 characters of notes, or a save in progress, gives false.
      val isSubmitEnabled =
        !isSaving &&
          !originalValuesUnchanged &&
          isNameValid(trimmedName) &&
          (trimmedNotes == null || trimmedNotes.length <= 500)
      return ToolbarViewData(
        isSubmitEnabled = isSubmitEnabled,
      )
    }

    private fun mapViewData(
      form: ConnectionEditViewData.Inputs,
      isSaving: Boolean,
      alert: AlertViewData?,
      completed: Boolean,
    ): ConnectionEditViewData =
      ConnectionEditViewData(
        inputs = form,
        isLoading = isSaving,
        alert = alert,
        isFinished = completed,
      )
  }

  /**
   * It is an inner class so it can read stringProvider. Both branches share the title, the OK
   * action and the absent negative action, and differ only in log level and message.
   */
  inner class AlertFactory {
    fun alertFor(throwable: Throwable): AlertViewData =
      if (throwable.isConnectivityError()) {
        connectionCreationLogger.w(
          message = "Connectivity failed: failed to edit connection",
          error = throwable,
        )
        AlertViewData(
          title =
            stringProvider.getString(
              R.string.connection_creation_alert_title,
            ),
          message =
            stringProvider.getString(
              R.string.error_connectivity_issues_alert,
            ),
          negativeActionText = null,
          positiveActionText =
            stringProvider.getString(R.string.alert_action_okay),
        )
      } else {
        connectionCreationLogger.e(
          message = "Failed to edit connection",
          error = throwable,
        )
        AlertViewData(
          title =
            stringProvider.getString(
              R.string.connection_creation_alert_title,
            ),
          message =
            stringProvider.getString(
              R.string.error_request_issues_alert,
            ),
          negativeActionText = null,
          positiveActionText =
            stringProvider.getString(R.string.alert_action_okay),
        )
      }
  }
}
