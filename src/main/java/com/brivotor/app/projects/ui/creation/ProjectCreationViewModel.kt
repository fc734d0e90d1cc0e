/*
 * Holds the state of the project create-and-edit form and saves it. The screen writes through
 * Inputs, which set mutable flows for the name, notes, typed property values, related connection
 * ids, the submit flag, the alert, completion and a one-shot event. DerivedState combines these
 * flows into the toolbar and the screen view data. The toolbar and the prefill wait for
 * Inputs.configure: a project id selects edit mode, and a null id selects create mode.
 * onSubmitClicked creates or edits the project, then either stores the result and flags
 * completion, or turns the failure into an alert or the upgrade dialog.
 */
package com.brivotor.app.projects.ui.creation

import app.logging3.log
import app.alert.AlertViewData
import app.analytics2.UserAnalyticsTracker
import app.resources.ContextResourceProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import com.brivotor.app.network.error.ErrorBodyParser
import app.connections.model.Connection
import app.connections.model.ConnectionsRepository
import app.dto.isConnectivityError
import app.entitlements.benefit.AccountTrial
import app.entitlements.benefit.EntitlementType
import app.entitlements.benefit.EntitlementsRepository
import app.entitlements.benefit.QuotaBenefit
import identifiers.Identifier
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging3.LogLevel
import app.navigation.state.TokenStore
import app.projects.creation.ProjectCreationViewData
import app.projects.creation.ResultHolder as ToolbarFactory
import app.projects.creation.MapStateFlow
import app.projects.creation.MappedValuesFlow
import app.projects.creation.PropertiesStateInitializer
import app.projects.ConnectionRef
import kotlinx.coroutines.flow.map
import app.projects.creation.ToolbarViewData
import app.projects.log.ProjectsLog
import app.projects.Project
import app.projects.ProjectProperty
import app.projects.ProjectRepository
import app.resources2.ResourceProvider
import app.coroutines.createDefaultFlow
import app.entitlements.subscriptions.UpgradeDialogLauncher
import java.util.UUID
import app.projects.ProjectWithDetail
import kotlinx.coroutines.flow.flowOf

class ProjectCreationViewModel(val projectRepository: ProjectRepository, val accountTrialRepository: EntitlementsRepository, val connectionsRepository: ConnectionsRepository, val analyticsReporter: UserAnalyticsTracker, val errorMapper: ErrorBodyParser, val alertManager: UpgradeDialogLauncher, val toolbarFactory: ToolbarFactory, stringResources: ContextResourceProvider, val screenResultBuffer: TokenStore) : ViewModel() {

  val stringResources: ResourceProvider = stringResources

  val inputs: ProjectCreationViewModel.Inputs = Inputs()

  val derivedState: ProjectCreationViewModel.DerivedState = DerivedState()

  val configuration: MutableStateFlow<ProjectCreationViewModel.Configuration?> = MutableStateFlow(null)

  /**
   * Emits the trial once, when collected, from a single repository call.
   */
  val accountTrial: Flow<AccountTrial?> by lazy {
    FindAccountTrialFunction(accountTrialRepository).asFlow()
  }

  /**
   * Holds null until the quota lookup returns; after that it keeps the one value it got.
   */
  val quotaBenefit: StateFlow<QuotaBenefit?> by lazy {
    flow { emit(accountTrialRepository.findQuotaBenefit(EntitlementType.ACTIVE_PROJECT_COUNT)) }
      .stateIn(viewModelScope, createDefaultFlow(), null)
  }

  val nameState: MutableStateFlow<String> = MutableStateFlow("")

  val notesState: MutableStateFlow<String> = MutableStateFlow("")

  val selectedProperties: MutableStateFlow<Map<Identifier<ProjectProperty, UUID>, String>> = MutableStateFlow(emptyMap())

  /**
   * Holds the related connection ids; the Inputs methods keep each id at most once.
   */
  val propertyValues: MutableStateFlow<List<Identifier<Connection, UUID>>> = MutableStateFlow(emptyList())

  val isSubmitting: MutableStateFlow<Boolean> = MutableStateFlow(false)

  val submitCompleted: MutableStateFlow<Boolean> = MutableStateFlow(false)

  val alertState: MutableStateFlow<AlertViewData?> = MutableStateFlow(null)

  /**
   * The one-shot event for the screen; it is cleared only through consumeEvent.
   */
  val pendingResult: MutableStateFlow<ProjectCreationEvent?> = MutableStateFlow(null)

  /** The project properties the form offers (null until loaded). */
  val propertiesState: MutableStateFlow<List<ProjectProperty>?> by lazy { PropertiesStateInitializer(this)() }

  init {
    // Prefills the form when an existing project is edited
    viewModelScope.launch {
      // collectLatest cancels a lookup still running when a newer configuration arrives. A null
      // project id, or a project that is not found, leaves the typed fields as they are.
      configuration.filterNotNull().collectLatest { configuration ->
        val projectId = configuration.projectId ?: return@collectLatest
        val project = projectRepository.findProject(projectId) ?: return@collectLatest
        nameState.value = project.name
        notesState.value = project.description.orEmpty()
      }
    }
  }

  /**
   * The edited project with its details (properties, related connections), as it changes; null
   * while creating. (The form's prefill and the edit toolbar read it.)
   */
  val lazyAccountTrial: Lazy<Flow<ProjectWithDetail?>> = lazy {
    // flatMapLatest drops the previous project's stream on each new configuration; without a
    // project id it emits a single null.
    configuration.filterNotNull().flatMapLatest { configuration ->
      configuration.projectId?.let { projectRepository.observeProjectProperties(it) } ?: flowOf(null)
    }
  }

  /**
   * The toolbar while a project is edited: saving is offered once the form differs from the stored
   * project (and is valid).
   */
  private fun editToolbar(projectId: Identifier<Project, UUID>): Flow<ToolbarViewData> =
    combine(
      projectRepository.observeProjectProperties(projectId),
      combine(nameState, notesState, PairConstructor),
      combine(propertiesState.filterNotNull(), selectedProperties) { properties, values -> ProjectPropertiesStream()(properties, values) },
      propertyValues,
      isSubmitting,
    ) { project, nameAndNotes, properties, connectionIds, submitting ->
      EditToolbarCombiner(this).combine(project, nameAndNotes, properties, connectionIds, submitting)
    }

  /**
   * Reads the current configuration, so it is false before configure is called.
   */
  fun isEditing(): Boolean = configuration.value?.projectId != null

  /**
   * Equality by value lets setConfiguration tell a repeated configuration from a new one.
   */
  data class Configuration(val projectId: Identifier<Project, UUID>?, val resultToken: String?, val connectionIds: List<Identifier<Connection, UUID>>)

  /**
   * Returns the same DerivedState instance as derivedState.
   */
  val outputs: ProjectCreationViewModel.DerivedState get() = derivedState

  inner class Inputs {
    fun configure(configuration: ProjectCreationViewModel.Configuration) = setConfiguration(configuration)

    /** The screen has acted on the pending event. */
    fun consumeEvent(event: ProjectCreationEvent) {
      // The event is cleared only if it is still the pending one. For example, if ScrollToTop
      // replaced AddRelatedConnections before the screen consumed the latter, consuming
      // AddRelatedConnections leaves ScrollToTop pending.
      pendingResult.update { current -> if (current == event) null else current }
    }

    fun nameChanged(name: String) {
      nameState.value = name
    }

    fun descriptionChanged(description: String) {
      notesState.value = description
    }

    fun propertyTextChanged(propertyId: Identifier<ProjectProperty, UUID>, text: String) {
      // Adding a pair for an id already in the map replaces its earlier text.
      selectedProperties.update { it + (propertyId to text) }
    }

    /** Opens connection selection with the connections related so far. */
    fun onAddRelatedConnectionClicked() {
      // Passes the current id list, which the event keeps as it was at the time of the click.
      pendingResult.value = ProjectCreationEvent.AddRelatedConnections(propertyValues.value)
    }

    /** A connection chosen on the selection screen joins the relations, and the form scrolls to it. */
    fun connectionSelected(connection: Connection) {
      // An id already related is not added twice, but ScrollToTop is still set.
      propertyValues.update { ids -> if (connection.connectionId in ids) ids else ids + connection.connectionId }
      pendingResult.value = ProjectCreationEvent.ScrollToTop
    }

    fun onRelationRemoved(relation: ConnectionRef) {
      // Only ConnectionById is handled. Removing its id deletes the first match, which is the only
      // one because additions skip duplicates.
      when (relation) {
        is ConnectionRef.ConnectionById -> propertyValues.update { ids -> ids - relation.id }
      }
    }

    fun onAlertDismissed(id: String) = dismissAlert(id)


    /**
     * The submit flag is cleared first. The id is stored under the result token only when the
     * configuration has one, and this happens before completion is flagged.
     */
    private fun onProjectCreated(projectId: Identifier<Project, UUID>) {
      isSubmitting.update { false }
      val token = configuration.value?.resultToken
      if (token != null) {
        screenResultBuffer.store(projectId, token)
      }
      submitCompleted.update { true }
    }

    fun setConfiguration(configuration: ProjectCreationViewModel.Configuration) {
      // This must be computed before the update below; afterwards the two values would always be
      // equal.
      val isNew = this@ProjectCreationViewModel.configuration.value != configuration
      this@ProjectCreationViewModel.configuration.update { configuration }
      // A new configuration fills the form once (the connections to relate, or the edited project);
      // the same one set again (the screen recreated) keeps what was typed.
      if (isNew) viewModelScope.launch { ApplyInitialConfigurationAction(this@ProjectCreationViewModel)() }
    }

    fun dismissAlert(id: String) {
      // Clears the alert only if its id matches, so dismissing an older alert does not remove a
      // newer one.
      alertState.update { current ->
        if (current?.id == id) {
          null
        } else {
          current
        }
      }
    }

    fun onSubmitClicked() {
      // Does nothing before configure has been called.
      val current = configuration.value ?: return
      // The property values are taken here, on the caller's thread, before the coroutine starts,
      // so the save uses the form as it was at the click.
      val properties = ProjectPropertiesStream()(propertiesState.value.orEmpty(), selectedProperties.value).values.toList()
      // Setting this disables the create toolbar's submit action until the save ends.
      isSubmitting.update { true }
      viewModelScope.launch {
        try {
          val projectId = current.projectId
          // A null project id creates a new project; otherwise the stored project is edited.
          val savedProjectId = if (projectId == null) {
            projectRepository.createProject(nameState.value, notesState.value, properties, propertyValues.value)
          } else {
            projectRepository.editProject(projectId, nameState.value, notesState.value, properties, propertyValues.value)
          }
          onProjectCreated(savedProjectId)
        } catch (exception: Throwable) {
          // Clearing the flag lets the user submit again after a failure.
          isSubmitting.update { false }
          val domainError = errorMapper.toDomainError(exception)
          // The verb only fills the log messages.
          val verb = if (isEditing()) {
            "edit"
          } else {
            "create"
          }
          val title = if (isEditing()) {
            stringResources.getString(R.string.project_creation_alert_title_edit)
          } else {
            stringResources.getString(R.string.project_creation_alert_title_create)
          }
          // This branch yields no alert, so the update below clears any alert already shown.
          val alert = if (i0_2.f(400, exception) && domainError?.containsRemoteMessage(1) == true) {
            // Quota exceeded: the upgrade dialog replaces the error alert
            val logger = ProjectsLog.log
            // The isLoggable check skips building the message when that level is off.
            if (logger.isLoggable(LogLevel.INFO)) {
              logger.log(LogLevel.INFO, exception, "Failed to $verb project due to quota being exceeded")
            }
            alertManager.trackBenefitKeyReached(EntitlementType.ACTIVE_PROJECT_COUNT)
            null
          } else if (exception.isConnectivityError()) {
            val logger = ProjectsLog.log
            if (logger.isLoggable(LogLevel.WARN)) {
              logger.log(LogLevel.WARN, exception, "Failed to $verb project due to connectivity")
            }
            AlertViewData(title = title, message = stringResources.getString(R.string.error_connectivity_issues_alert), positiveActionText = stringResources.getString(R.string.alert_action_okay))
          } else {
            val logger = ProjectsLog.log
            if (logger.isLoggable(LogLevel.ERROR)) {
              logger.log(LogLevel.ERROR, exception, "Failed to $verb project")
            }
            AlertViewData(title = title, message = stringResources.getString(R.string.error_request_issues_alert), positiveActionText = stringResources.getString(R.string.alert_action_okay))
          }
          // Each failure replaces the previous alert.
          alertState.update { alert }
        }
      }
    }

  }

  @OptIn(ExperimentalCoroutinesApi::class)
  inner class DerivedState {
    val toolbarViewData: StateFlow<ToolbarViewData> get() = toolbar

    val nameState: StateFlow<String> get() = this@ProjectCreationViewModel.nameState

    val notesState: StateFlow<String> get() = this@ProjectCreationViewModel.notesState

    /** The typed property values, by property. */
    val selectedProperties get() = MapStateFlow(this@ProjectCreationViewModel.selectedProperties)

    val screenState: StateFlow<ProjectCreationViewData> get() = viewData


    /**
     * Each configuration picks the edit toolbar or the create toolbar, and switching cancels the
     * previous one. The create toolbar waits for the trial lookup before its first emission. catch
     * stops on an upstream error without emitting, so the state keeps its last toolbar. Until the
     * first emission, the toolbar shows an empty title, the create label and a disabled submit
     * action.
     */
    val toolbar: StateFlow<ToolbarViewData> by lazy {
      configuration.filterNotNull()
        .flatMapLatest { configuration -> if (configuration.projectId != null) editToolbar(configuration.projectId) else
          combine(accountTrial, quotaBenefit, nameState, MappedValuesFlow(this@ProjectCreationViewModel.selectedProperties), isSubmitting, CreateToolbarFunction(toolbarFactory))
        }
        .catch { }
        .stateIn(viewModelScope, createDefaultFlow(), ToolbarViewData("", null, false, stringResources.getString(R.string.project_creation_submit_create), false))
    }

    /**
     * The alert, completion flag and pending event are grouped into a Triple to fit the combine.
     * Nothing is built until the properties load; until then the state holds empty lists, no alert
     * and no event.
     */
    val viewData: StateFlow<ProjectCreationViewData> by lazy {
      combine(
        propertiesState.filterNotNull(),
        propertyValues,
        isSubmitting,
        combine(alertState, submitCompleted, pendingResult, ::Triple),
      ) { properties, connectionIds, submitting, state ->
        ViewDataBuilder(this@ProjectCreationViewModel).build(properties, connectionIds, submitting, state)
      }.stateIn(viewModelScope, createDefaultFlow(), ProjectCreationViewData(emptyList(), emptyList(), false, null, false, null))
    }

  }
}
