/*
 * Builds the app's whole object graph by hand as lazily created properties, so each object is made
 * on first read and then shared for the component's lifetime. Screens, broadcast receivers and
 * widget or notification services get their objects through three factories, each of which looks
 * up a creator by exact class in a private map and throws IllegalArgumentException for any class
 * the map lacks. Start-up goes through release(), which runs the initializers once, sorted by
 * priority, in three passes. Several links (the token authenticator, the session listeners, the
 * worker factory, the realtime listeners, the lifecycle forwarding) take a lambda or Provider
 * instead of an object, which keeps cycles between lazy properties from recursing and keeps heavy
 * clients unbuilt until they are used.
 */
package app.di2

import app.events.EventDecoder
import app.lifecycle2.AppForegroundTracker
import app.realtime.ChannelEventFlows
import app.realtime.pusher.ConnectionBinder
import app.realtime.pusher.ConnectionStateLogger
import app.realtime.pusher.PusherAuthorizer
import app.realtime.pusher.PusherChannels
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import app.documents.model2.TitledDocumentEntry
import app.notification.CloudMessagingRepository
import app.notifications.service.NotificationSyncCallback
import androidx.core.app.NotificationManagerCompat
import app.notifications.service.NotificationChannelSetup
import com.google.firebase.messaging.FirebaseMessaging
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import androidx.work.WorkManager
import app.deeplink.DeepLinkAnalytics
import app.deeplink.DeepLinkRoute
import app.deeplink.DeepLinkViewModel
import app.notifications.service.NotificationComponent
import app.notifications.service.NotificationModule
import app.notifications.service.NotificationPresenter
import app.prompts.cell.DueDateLabelFormatter
import app.prompts.cell.PromptFormatter
import app.prompts.cell.PromptFormatterDependencies
import app.prompts.cell.PromptSubtitleProvider
import app.prompts.model.PromptsSynchronizer
import app.prompts.model.WorkManagerHolder
import app.staticdata.LocalizationRepository
import app.tags2.TagAggregator
import app.widget.AssignedToMeWidgetServiceModel
import app.widget.AssignedToMeWidgetUpdater
import app.widget.WidgetResources
import catchup.CatchupLinkHandler
import com.brivotor.app.appwidgets.ui.AssignedToMeWidgetComponent
import com.brivotor.app.assignedtome.ui.AssignedToMeLinkHandler
import com.brivotor.app.assignedtome.ui.filters.AssignedToMeFiltersViewModel
import com.brivotor.app.entitlements.ui.UpgradeUrlHandler
import com.brivotor.app.home.ui.HomeLinkHandler
import com.brivotor.app.navigation.link.DeepLinkCoordinator
import com.brivotor.app.notifications.service.NotificationActionReceiverModel
import com.brivotor.app.settings.ui.SettingsLinkHandler
import app.work.AppWorkerFactory
import com.brivotor.app.prompts.model.SyncPromptGroupWorker
import com.brivotor.app.prompts.model.SyncPromptWorker
import app.prompts.cell.PromptMapper
import app.prompts.actions.PromptActionBinder
import app.home.overview.HomeViewDataFactory
import app.staticdata.ViewGroupLabels
import app.clicks.AssignedToMeFilters
import app.clicks.FiltersVisibilityState
import com.brivotor.app.assignedtome.ui.AssignedToMeViewModel
import com.brivotor.app.assignedtome.ui.ViewOrderMapper
import com.brivotor.app.assignedtome.ui.archive.ArchiveDependencies
import com.brivotor.app.assignedtome.ui.archive.ArchiveViewModel
import com.brivotor.app.home.ui.HomeViewModel

import com.brivotor.app.pelteren.ui.comments.edit.EditCommentViewModel

import app.linkpreview.LinkPreviewRepository
import app.pelteren.actions.LinkMetadataRepository
import app.pelteren.api.LinkPreviewApi
import androidx.emoji2.text.EmojiCompat
import app.activity.ActivityType
import app.comment.visibility.AttachmentFormatter
import app.comment.visibility.CommentFormatter
import app.comment.visibility.CommentHeaderBuilder
import app.comment.visibility.CommentStringResolver
import app.comment.visibility.CommentTypeHeader
import app.comment.visibility.QuestionAdditionHeaderFormatter
import app.comment.visibility.QuestionAnswerHeaderFormatter
import app.comment.visibility.QuestionAskedHeader
import app.emoji.EmojiOnlyChecker
import app.linkpreview.CommentLinkProcessor
import com.brivotor.app.pelteren.ui.comments.CommentsDependencies
import com.brivotor.app.pelteren.ui.comments.CommentsDependencies2
import com.brivotor.app.pelteren.ui.comments.detail.CommentDetailViewModel
import commentdetail.CommentDetailParticipantMapper
import app.comment.visibility.ItemFormatter
import app.realtime.TypingUpdatesProcessor
import clipboard.ClipboardWriter

import app.connectioncreation.ConnectionCreationRepository
import app.data.EmailValidator
import app.localdata.LocalDataModule
import app.navigation.state.TokenStore
import app.sort.SortSource
import app.staticdata.ViewConfigurationFeed
import app.staticdata.ViewConfigurationRepository
import com.brivotor.app.connectiondetail.ui.edit.organization.ConnectionEditViewModel
import com.brivotor.app.connectiondetail.ui.edit.person.PersonConnectionEditViewModel
import app.entitlements.subscriptions.UpgradeDialogLauncher
import com.brivotor.app.connectioncreation.ui.organization.OrganizationConnectionCreationViewModel
import com.brivotor.app.connectioncreation.ui.person.PersonConnectionCreationViewModel
import com.brivotor.app.connections.ui.search.ConnectionSearchViewModel
import connections.search.state.SearchDataHolder
import app.connection.navigation.ConnectionCreationLauncher as ConnectionScreensCreationLauncher
import app.connectiondetail.ToolbarStateMapper
import app.connectiondetail.sync.ConnectionDetailRepository
import app.connectiondetail.sync.ConnectionDetailSynchronizer
import app.connectiondetail.sync.UploadRepository as ConnectionUploadRepository
import app.connections2.ConnectionMapper
import app.tags2.TagAggregator as ConnectionPromptsTagAggregator
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel
import com.brivotor.app.connectiondetail.ui.projects.ConnectionProjectsViewModel
import com.brivotor.app.connectiondetail.ui.prompts.ConnectionPromptsDependencies
import com.brivotor.app.connectiondetail.ui.prompts.ConnectionPromptsViewModel
import com.brivotor.app.connections.ui.ConnectionsViewModel
import com.brivotor.app.projects.ui.creation.ProjectCreationLauncher as ConnectionProjectsCreationLauncher
import com.brivotor.app.connectiondetail.ui.prompts.filters.ConnectionPromptsFiltersViewModel
import com.brivotor.app.connections.ui.ConnectionsLinkHandler
import app.connections2.ConnectionOpenParameterLinkHandler
import app.connection.navigation.ConnectionDeepLinkHandler
import app.deeplink.DeepLinkHandler

import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsDependencies
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsViewModel
import com.brivotor.app.connectiondetail.ui.documents.filters.ConnectionDocumentsFiltersViewModel
import app.tags2.TagAggregator as ConnectionDocumentsTagAggregator
import app.tags2.TagFilters as ConnectionDocumentsTagFilters

import com.brivotor.app.projects.ui.info.ProjectInfoViewModel
import projects.ui.info.ProjectInfoDependencies
import app.connections.model.Connection
import identifiers.Identifier
import java.util.UUID
import app.filter.TagFilterBuilder
import app.projects.ProjectConnectionsSync
import app.projects.ProjectPromptsSource
import app.projects.ProjectRepository
import app.tags.flow.TaggedPromptModels
import app.tags.flow.TaggedPromptParticipants
import app.tags.flow.TaggedPromptRows
import app.tags.flow.TagsRepository
import com.brivotor.app.garrerel.ui.collection.GarreRelDependencies
import com.brivotor.app.garrerel.ui.collection.GarreRelViewModel
import com.brivotor.app.obrotia.ui.tags.TagCellFactory
import com.brivotor.app.obrotia.ui.tags.TagSelectionViewModel
import com.brivotor.app.tags.ui.admin.TagAdminViewModel
import com.brivotor.app.tags.ui.creation.TagCreationNavigator
import com.brivotor.app.tags.ui.creation.TagCreationViewModel
import com.brivotor.app.projects.ui.detail.ProjectDetailViewModel
import app.projects.detail.ProjectDetailServices
import com.brivotor.app.projects.ui.collection.ProjectsViewModel
import app.projects.ui.ProjectCellsDependencies
import app.projects.ui.ProjectCellViewDataFactory
import com.brivotor.app.projects.ui.collection.ProjectsLinkHandler
import com.brivotor.app.garrerel.ui.collection.GarreRelLinkHandler

import app.projects.creation.ResultHolder
import com.brivotor.app.projects.ui.creation.ProjectCreationViewModel
import com.brivotor.app.browser.ProjectFilters
import com.brivotor.app.projects.ui.documents.filters.ProjectDocumentsFiltersViewModel
import com.brivotor.app.projects.ui.prompts.ProjectPromptTagFilters
import com.brivotor.app.projects.ui.prompts.ProjectPromptsFiltersViewModel
import app.connectiondetail.documents2.DocumentVersionCellViewDataFactory
import app.projects.documents.ProjectAddDocumentProcessor
import app.tags2.TagFilters
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigator
import com.brivotor.app.projects.ui.documents.ProjectDocumentsViewModel
import com.brivotor.app.projects.ui.documents.ViewDataMapper
// (aliases: these classes are imported by other sections too, and a second import of one name conflicts)
import app.tags2.TagAggregator as ProjectListsTagAggregator
import com.brivotor.app.projects.ui.prompts.ProjectPromptsViewModel
import com.brivotor.app.projects.ui.prompts.ProjectPromptsDependencies

import app.prompts.model.ParticipantResolver
import app.prompts.model.PromptsRepository
import app.pause.PauseSheetLauncher
import app.pause.PauseViewModel
import app.prompts.actions.PromptActionCoordinator
import app.prompts.actions.PromptStatusActionCoordinator
import app.prompts.cell.PromptTypeLabelFormatter
import app.templates.model.TemplateMapper
import app.templates.model.TemplatesRepository
import com.brivotor.app.obrotia.ui.templates.TemplateSelectionViewModel
import com.brivotor.app.obrotia.ui.type.PromptTypeSelectionViewModel
import template.selection.TemplateSelectionRepositories
import app.obrotia.flow.ParticipantsValidator
import app.prompt2.ObroTiaConfigurationProcessor
import app.connections.selection.ConnectionSelectionCellMapper
import app.connection.navigation.ConnectionCreationLauncher
import com.brivotor.app.garrerel.ui.detail.filters.SmartViewDetailFiltersViewModel
import com.brivotor.app.obrotia.ui.connections.ConnectionSelectionViewModel
import com.brivotor.app.obrotia.ui.projects.ProjectSelectionConstants
import com.brivotor.app.obrotia.ui.projects.ProjectSelectionViewModel
import com.brivotor.app.projects.ui.creation.ProjectCreationLauncher
import com.brivotor.app.tags.ui.detail.filters.TagDetailFiltersViewModel
import com.brivotor.app.obrotia.ui.create.ObroTiaViewModel
import app.obrotia.model.ObroTiaAddDocumentProcessor
import com.brivotor.app.pelteren.ui.edit.PromptEditViewModel
import com.brivotor.app.tags.ui.detail.TagDetailViewModel
import app.tags.detail.TagDetailDependencies
import com.brivotor.app.garrerel.ui.detail.SmartViewDetailViewModel
import com.brivotor.app.garrerel.ui.detail.SmartViewItemFactory
import com.brivotor.app.pelteren.ui.PelteRenViewModel
import com.brivotor.app.pelteren.ui.CommentsChildViewModels
import com.brivotor.app.pelteren.ui.ParticipantsViewModels
import com.brivotor.app.pelteren.ui.AttachmentsChildViewModels
import com.brivotor.app.pelteren.ui.PromptRelationsChildViewModels
import app.pelteren.flow.PelteRenDependencies
import app.prompts.actions2.ProjectActionBinding
import com.brivotor.app.obrotia.ui.create.ObroTiaDeepLinkHandler

import android.webkit.MimeTypeMap
import app.attachments.MimeTypeResolver
import app.attachments.MimeTypeTable
import app.documents.local.DocumentFileStorage
import app.documents.local.DocumentUploadCache
import app.documents.model.DocumentMapper
import app.documents.model.DocumentRepository
import app.documents.model.DocumentUploadRepository
import app.documents.model.DocumentsRepository
import app.documents.model.OngoingDownloadsProcessor
import app.documents.model.UploadLimitsCache
import app.documents.upload.DocumentUploader
import app.attachments.FileOpener
import app.data.ShortFileSizeFormatter
import app.time.TimeZoneProvider
import app.documents.detail.DocumentDescriptionFormatter
import app.documents.detail.DocumentUploadProcessor
import com.brivotor.app.documents.ui.create.DocumentCreationViewModel
import com.brivotor.app.documents.ui.detail.DocumentDetailViewModel
import com.brivotor.app.pelteren.ui.signing.DocumentOpener
import com.brivotor.app.pelteren.ui.signing.PdfViewerViewModel
import com.brivotor.app.pelteren.ui.signing.DocumentSigningStateController
import com.brivotor.app.pelteren.ui.signing.ReadSignViewModel
import com.brivotor.app.pelteren.ui.signing.DocumentSigningViewModel
import app.formfields.TopActivityHolder
import app.pelteren.actions.PromptAttachmentsRepository
import com.pspdfkit.signatures.storage.DatabaseSignatureStorage
import kotlinx.coroutines.isActive

import app.data.EmailValidator as InviteEmailValidator
import android.content.ClipboardManager
import app.connections.model.ConnectionsWrapper
import com.brivotor.app.profile.ui.organizationdetails.EditOrganizationDetailsViewModel
import com.brivotor.app.profile.ui.relationship.RelationshipViewModel
import repository.RelationshipRepository
import app.teamadmin.TeamMemberMapper
import com.brivotor.app.team.ui.admin.TeamAdminViewModel
import app.team.CurrentUserHolder
import app.team.TeamRepository
import com.brivotor.app.team.ui.invite.TeamInviteViewModel
import contacts.lookup.DeviceContactReader
import app.entitlements.subscriptions.SubscriptionsViewModel
import app.entitlements.subscriptions.UpgradeViewModel
import app.staticdata.RoadmapRepository
import com.brivotor.app.settings.ui.SettingsViewModel
import com.brivotor.app.profile.ui.view.ProfileViewModel
import com.brivotor.app.profile.ui.view.ProfileViewDataMapper
import avatar.ProfileEditViewModel
import app.realtime.RealtimeEventListener
import app.realtime.RealtimeEventsCoordinator
import app.realtime2.RealtimeProcessorsSupplier
import app.prompts.model.PromptRealtimeEvents
import app.projects.ProjectRealtimeEvents
import app.connections.model.ConnectionRealtimeEvents
import app.documents.model.DocumentRealtimeEvents
import app.staticdata.ViewUpdatedEventRegistrar
import app.entitlements.benefit.ScopeRegistrar
import app.lifecycle2.LifecycleComponent
import app.user.UserUpdatesProcessor
import app.startup.StartupInitializer
import app.home.overview.AppStateHolder

import app.notify.ToastNotifier
import app.obrotia.model.ObroTiaRepository
import app.obrotia.model.PromptDefinitionCache
import app.obrotia.model.PromptDocumentsHolder
import com.brivotor.app.share.ui.ShareIncomingViewModel

import app.user.UsersRepository
import app.user.CurrentUserRepository
import app.profile2.ProfileRepository
import app.profile.remote.ProfileDataSource
import app.prompts.model.PromptRemoteMapper
import app.prompts.model.FilterStatisticsRepository
import app.pelteren.actions.PromptActionsRepository
import app.pelteren.actions.PromptUpdateMapper
import app.pelteren.actions.LocalCommentsRepository
import app.pelteren.actions.LocalCommentsProcessor
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.work.Configuration
import android.content.Context
import app.activity.TopActivityProvider
import app.auth.api.AuthNetworkErrorHolder
import app.auth.storage.AuthTokenStore
import app.auth2.AccessTokenProcessor
import app.auth2.AuthenticationRepository
import app.auth2.ClientHolder
import app.auth2.EndSessionUrlBuilder
import com.brivotor.app.authentication.ui.welcome.WelcomeViewModel
import app.auth2.ServiceHolder
import app.auth2.UserIdentityRepository
import app.data.DataCleaner
import app.reauth.ReauthenticationNavigator
import app.viewmodel.RepositoryViewModel
import s6.UserStateController
import app.connections.factory.ConnectionSelectionDependencies
import app.connections.factory.ConnectionSelectionViewModelFactory
import app.notifications2.MoshiHolder
import app.cardsection.SectionUtils
import app.crypto.CellCipher
import app.data.CleanupStep
import app.preferences.PreferencesStore
import app.session.SessionListener
import app.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.browser.lookup.BrowserResolver
import browsers.BrowserFactory
import com.brivotor.app.version.ui.UnsupportedVersionChecker
import com.brivotor.app.version.ui.UnsupportedVersionViewModel
import com.brivotor.libraries.browser.impl.customtabs.RealCustomTabsHandler
import launch.LaunchState
import store.AppStore
import app.attachments.AttachmentCacheInitializer
import app.config2.SettingsConfigStore
import app.icons.NoOpHolder
import app.settings2.ConfigHolder
import app.lifecycle2.AppInitializer
import app.analytics.events.ActivityScreenNameResolver
import app.analytics3.DeferredAnalyticsTracker
import lifecycle.AppInitializer as ScreenTrackingInitializer
import app.lifecycle2.LifecycleHost
import analytics.FirebaseAnalyticsTracker
import analytics.segment.SegmentAnalyticsTracker
import analytics2.AnalyticsConfig
import app.analytics2.UserAnalyticsTracker
import app.analytics3.CompositeAnalyticsTracker
import app.crashlytics.logging.CrashlyticsLogger
import app.logging3.LogSink2
import com.brivotor.android.getbusy.R
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.segment.analytics.Analytics
import app.actionsheet.ActionSheetPresenter
import app.coroutines.DispatcherProvider
import app.dispatchers.AppDispatchers
import app.logtargets.LogDestination
import app.reauth.StringResourceProvider
import com.brivotor.libraries.commonuiview.impl.alert.RealAlertPresenter
import com.brivotor.libraries.commonuiview.impl.snackbar.RealSnackbarPresenter
import app.resources.ContextResourceProvider
import app.auth.api.AuthApi
import app.network.auth.TokenRefreshAuthenticator
import javax.inject.Provider
import app.connection.remote.ConnectionRemoteApi
import app.connections.remote.ContactConnectionApi
import app.contacts.ContactsApi
import app.documents.upload.DocumentApi
import app.profile.remote.ProfileApi
import remote.RemoteApi
import app.entitlements.api.EntitlementsApi
import app.garrerel.api.GarreRelApi
import app.json.create as createMoshi
import app.network.auth.TimeoutInterceptor
import app.network2.NetworkRootUrls
import app.notifications2.NotificationRegistrationApi
import app.pelteren.api.AttachmentApi
import app.pelteren.api.PromptApi
import app.projects.sync.ProjectApi
import app.prompts.api.PromptMessageService
import app.realtime.pusher.PusherAuthApi
import app.remote.api.RemoteApiService
import app.support.SupportTicketApi
import app.support.SupportTicketRepository
import com.brivotor.app.settings.ui.FeedbackViewModel
import settings.SettingsRouter
import com.brivotor.app.network.error.ErrorBodyParser
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import prompts.api.PromptFilterStatisticsApi
import prompts.api.PromptsApi
import retrofit2.Retrofit
import app.entitlements.benefit.BenefitsCache
import app.entitlements.benefit.EntitlementsRepository
import app.entitlements.benefit.EntitlementsSynchronizer
import app.garrerel.model.GarreRelRepository
import app.sync.SyncStatusRepository
import app.connections.model.ConnectionDtoMapper
import app.connections.model.ConnectionsCache
import app.connections.model.ConnectionsRepository
import app.connections.model.ConnectionsSynchronizer
import com.brivotor.app.connections.ui.filters.ConnectionFiltersViewModel
import com.brivotor.app.connections.ui.hidden.HiddenConnectionsViewModel
import kotlinx.coroutines.Dispatchers
import retrofit2.converter.moshi.MoshiConverterFactory
import tagapi.RemoteConfigApi
import team.TeamApi
import com.brivotor.libraries.core.api.receiver.WidgetComponent
import com.brivotor.libraries.core.api.service.WidgetRemoteViewsFactory
import java.io.File
import androidx.room.Room
import app.comment.db.CommentLocalDataSource
import app.data.database.UserDatabase
import app.data.database.RealRemoteDatabaseTransactionRunner
import app.data.database.RemoteDatabaseTransactionRunner
import com.brivotor.app.data.database.WorkiroLocalDatabase
import com.brivotor.app.data.database.WorkiroRemoteDatabase
import app.database.migration.*

/**
 * The app's dependency graph, written by hand: one `val x by lazy { ... }` per object, created on
 * first use. The objects stand here, the view models in [viewModels], the receiver and service
 * components in [receiverComponents] and [serviceComponents], and the start-up steps in [initializers].
 */
class AppComponent2(val app: Application) : AppComponent {

    // Start-up

    private val initializers: List<AppInitializer> by lazy {
        // The order of this list does not decide the run order, because release() sorts it by
        // priority() first. ProcessLifecycleInitializer and StartupInitializer's AppStateHolder
        // both get lifecycleObserver, so they share one LifecycleHost. The screen-tracking tracker
        // gets a lambda, so building this list does not build the Firebase and Segment trackers;
        // analyticsTracker is read only when that lambda is called.
        listOf(
            ProcessLifecycleInitializer(lifecycleObserver),
            DestinationRegistrationInitializer(LogDestination()),
            AttachmentCacheInitializer(),
            ActivityTrackingInitializer(topActivityProvider),
            StartupInitializer(AppStateHolder(lifecycleObserver)),
            // Each resumed screen is reported to the analytics trackers under its screen name.
            ScreenTrackingInitializer(DeferredAnalyticsTracker { analyticsTracker }, setOf(ActivityScreenNameResolver())),
        )
    }

    // Set by the first release() call, so later calls return at once and no initializer runs twice
    // on this component.
    private var started = false

    // Runs start-up: every initializer's preInitialize, then every initialize, then every
    // postInitialize. Because each pass finishes before the next begins, an initializer's
    // initialize can rely on all the others having run preInitialize.
    override fun release() {
        if (started) return
        started = true
        // Higher priority runs first, and sortedByDescending is stable, so equal priorities keep
        // list order. For example, priorities 0, 5, 5 run as the first 5, then the second 5, then
        // the 0.
        val ordered = initializers.sortedByDescending { it.priority() }
        // The same sorted list is walked three times. Reordering these loops or merging them into
        // one would let an initializer's initialize run before a later initializer's
        // preInitialize.
        ordered.forEach { it.preInitialize(app) }
        ordered.forEach { it.initialize(app) }
        ordered.forEach { it.postInitialize(app) }
    }

    // Adds lateLifecycleComponents to the host. Because this property is lazy, it is first read
    // after construction, by which time lateLifecycleComponents (declared further down and
    // assigned in constructor order) already holds its object. Reading it eagerly here would pick
    // up an unassigned field.
    override val lifecycleObserver by lazy { LifecycleHost().also { it.addObserver(lateLifecycleComponents) } }

    // WorkManager builds its workers through workerFactory. Reading this builds the factory but
    // not promptsSynchronizer, because the factory's map holds Providers that are called only when
    // a worker is created.
    override val workConfiguration: Configuration by lazy { Configuration.Builder().setWorkerFactory(workerFactory).build() }

    // Shared layers: dispatchers, resources, alerts, snackbars and action sheets

    val dispatchers: DispatcherProvider by lazy { AppDispatchers() }

    // Holds the Application, not an activity, so it lives as long as this component. Most view
    // models, mappers and formatters below take it for strings and other resources.
    val resourceProvider by lazy { ContextResourceProvider(app) }

    // String lookups layered on resourceProvider. Only WelcomeViewModel takes it directly.
    val stringResourceProvider by lazy { StringResourceProvider(resourceProvider) }

    // Alerts, snackbars and action sheets are given topActivityProvider rather than an activity,
    // since this component outlives every activity. The activity they use comes from that
    // provider.
    val alertPresenter by lazy { RealAlertPresenter(topActivityProvider) }

    val snackbarPresenter by lazy { RealSnackbarPresenter(topActivityProvider) }

    val actionSheetPresenter by lazy { ActionSheetPresenter(topActivityProvider) }

    // Analytics (Firebase, Segment) and crash logging (Crashlytics)

    /** Firebase, from the settings in values/firebase.xml (on a device its init provider has started it already). */
    val firebase: FirebaseApp by lazy { FirebaseApp.initializeApp(app) ?: FirebaseApp.getInstance() }

    // Reading this forces the firebase property, and so FirebaseApp setup, before Crashlytics is
    // fetched from it. The Firebase analytics tracker and AuthenticationRepository both log
    // through this sink.
    val crashLogger: LogSink2 by lazy { CrashlyticsLogger(firebase.get(FirebaseCrashlytics::class.java)) }

    // The write key is read from a string resource and the log level from AnalyticsConfig. The
    // client is built once, on first use through analyticsTracker.
    val segment: Analytics by lazy {
        Analytics.Builder(app, app.getString(R.string.segment_write_key)).logLevel(AnalyticsConfig.logLevel).build()
    }

    // Both trackers go into one composite, and that composite is what every view model and
    // coordinator here reports to. The Firebase tracker takes FirebaseAnalytics straight from the
    // Application, and also takes crashLogger, which is what pulls in the firebase property.
    val analyticsTracker: UserAnalyticsTracker by lazy {
        CompositeAnalyticsTracker(
            setOf(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(app), crashLogger), SegmentAnalyticsTracker(segment))
        )
    }

    // Network: JSON, the client with the app's interceptors, Retrofit on the API and identity roots

    val networkRootUrls by lazy { NetworkRootUrls() }

    // One Moshi instance serves the Retrofit converter, ErrorBodyParser, both EventDecoders,
    // LocalDataModule and the MoshiHolder of the notification-tap view model, so JSON adapters
    // registered by createMoshi apply in all of them.
    val moshi: Moshi by lazy { createMoshi() }

    // TimeoutInterceptor sees every request on both Retrofit roots. OkHttp calls the authenticator
    // when a response is 401. It gets a Provider rather than accessTokenProcessor itself because
    // the processor needs authApi, authApi needs identityRetrofit, and identityRetrofit needs this
    // client. Reading the processor here would re-enter this lazy property and recurse without
    // end.
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(TimeoutInterceptor())
            .authenticator(TokenRefreshAuthenticator(Provider { accessTokenProcessor }))
            .build()
    }

    // Both Retrofit instances share one OkHttpClient and one Moshi converter, so identity calls
    // also pass through the timeout interceptor and the token authenticator. Retrofit requires the
    // root URL to end in a slash and throws IllegalArgumentException otherwise.
    private fun retrofitOn(rootUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(rootUrl)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    // The API root serves every service interface created from this instance below, including
    // linkPreviewApi.
    val retrofit: Retrofit by lazy { retrofitOn(networkRootUrls.apiRootUrl) }

    // Holds the identity root.
    val identityRetrofit: Retrofit by lazy { retrofitOn(networkRootUrls.identityRootUrl) }

    // Turns error response bodies into messages using the shared Moshi. It is passed to the token
    // processor's error holder, the prompt action coordinator and the creation and edit view
    // models that show server errors.
    val errorBodyParser by lazy { ErrorBodyParser(moshi) }

    // authApi is the only service built on the identity root. Every other interface here comes
    // from retrofit.
    val authApi: AuthApi by lazy { identityRetrofit.create(AuthApi::class.java) }
    // Each create call returns a Retrofit proxy, and lazy keeps one proxy per interface for the
    // component's lifetime.
    val attachmentApi: AttachmentApi by lazy { retrofit.create(AttachmentApi::class.java) }
    val connectionRemoteApi: ConnectionRemoteApi by lazy { retrofit.create(ConnectionRemoteApi::class.java) }
    val contactConnectionApi: ContactConnectionApi by lazy { retrofit.create(ContactConnectionApi::class.java) }
    val contactsApi: ContactsApi by lazy { retrofit.create(ContactsApi::class.java) }
    val documentApi: DocumentApi by lazy { retrofit.create(DocumentApi::class.java) }
    val entitlementsApi: EntitlementsApi by lazy { retrofit.create(EntitlementsApi::class.java) }
    val garreRelApi: GarreRelApi by lazy { retrofit.create(GarreRelApi::class.java) }
    val notificationRegistrationApi: NotificationRegistrationApi by lazy { retrofit.create(NotificationRegistrationApi::class.java) }
    internal val projectApi: ProjectApi by lazy { retrofit.create(ProjectApi::class.java) }
    val profileApi: ProfileApi by lazy { retrofit.create(ProfileApi::class.java) }
    val promptApi: PromptApi by lazy { retrofit.create(PromptApi::class.java) }
    val promptFilterStatisticsApi: PromptFilterStatisticsApi by lazy { retrofit.create(PromptFilterStatisticsApi::class.java) }
    val promptMessageService: PromptMessageService by lazy { retrofit.create(PromptMessageService::class.java) }
    val promptsApi: PromptsApi by lazy { retrofit.create(PromptsApi::class.java) }
    val pusherAuthApi: PusherAuthApi by lazy { retrofit.create(PusherAuthApi::class.java) }
    val remoteConfigApi: RemoteConfigApi by lazy { retrofit.create(RemoteConfigApi::class.java) }
    val remoteApi: RemoteApi by lazy { retrofit.create(RemoteApi::class.java) }
    internal val remoteApiService: RemoteApiService by lazy { retrofit.create(RemoteApiService::class.java) }
    val supportTicketApi: SupportTicketApi by lazy { retrofit.create(SupportTicketApi::class.java) }
    val teamApi: TeamApi by lazy { retrofit.create(TeamApi::class.java) }

    // Storage: the local database (comments not sent yet, drafts) and its DAO; wiped on sign-out
    val localDatabase: WorkiroLocalDatabase by lazy {
        // The local database stores data the device makes itself, such as comments waiting to be
        // posted. No migrations are registered on this builder.
        Room.databaseBuilder(app, WorkiroLocalDatabase::class.java, LOCAL_DATABASE_NAME).build()
    }
    // This one DAO backs both LocalCommentsRepository and LocalCommentsProcessor, so a comment
    // queued by one is seen by the other.
    val commentLocalDataSource: CommentLocalDataSource by lazy { localDatabase.getLocalDao() }
    // Wraps the local database under its file name. It is one of the cleanupSteps, which is how
    // signing out reaches this database.
    val localUserDatabase by lazy { UserDatabase(LOCAL_DATABASE_NAME, localDatabase, dispatchers) }

    // Storage: the remote database (the server's data cached on the device) and its DAOs; wiped on sign-out
    val remoteDatabase: WorkiroRemoteDatabase by lazy {
        // Room looks at the version on the device and applies the matching steps from this list,
        // one version at a time, to reach the current schema.
        Room.databaseBuilder(app, WorkiroRemoteDatabase::class.java, REMOTE_DATABASE_NAME)
            .addMigrations(
                Migration53To54(), Migration54To55(), Migration55To56(), Migration56To57(), Migration57To58(),
                Migration58To59(), Migration59To60(), Migration60To61(), Migration61To62(), Migration62To63(),
                Migration63To64(), Migration64To65(), Migration65To66(), Migration66To67(), Migration68To69(),
            )
            .build()
    }
    // Wraps the remote database for sign-out cleanup, as localUserDatabase does for the local one.
    val remoteUserDatabase by lazy { UserDatabase(REMOTE_DATABASE_NAME, remoteDatabase, dispatchers) }
    // Runs grouped remote-database writes. ConnectionDetailSynchronizer takes this shared runner,
    // while TemplatesRepository builds its own runner over the same database.
    val remoteDatabaseTransactionRunner: RemoteDatabaseTransactionRunner by lazy {
        RealRemoteDatabaseTransactionRunner(remoteDatabase)
    }
    // Each of these reads one DAO off the remote database once and keeps it. The repositories and
    // synchronizers below take these DAOs rather than the database.
    val localProfileRepository by lazy { remoteDatabase.localProfileRepository() }
    val teamMemberSync by lazy { remoteDatabase.teamMemberSync() }
    val localDataSource by lazy { remoteDatabase.localDataSource() }
    val personSyncDao by lazy { remoteDatabase.personSyncDao() }
    val personDetailSyncDao by lazy { remoteDatabase.personDetailSyncDao() }
    val relationshipDao by lazy { remoteDatabase.relationshipDao() }
    val syncDao by lazy { remoteDatabase.syncDao() }
    val syncStatusDataSource by lazy { remoteDatabase.syncStatusDataSource() }
    val tagRepository by lazy { remoteDatabase.tagRepository() }
    val templateDocumentDao by lazy { remoteDatabase.templateDocumentDao() }
    val avatarUploader by lazy { remoteDatabase.avatarUploader() }
    val userIdentitySource by lazy { remoteDatabase.userIdentitySource() }
    val uploadLimitsRepository by lazy { remoteDatabase.uploadLimitsRepository() }
    val promptsDao2 by lazy { remoteDatabase.promptsDao2() }
    val promptRepository by lazy { remoteDatabase.promptRepository() }
    val promptsDao by lazy { remoteDatabase.promptsDao() }
    val viewConfigurationCache by lazy { remoteDatabase.viewConfigurationCache() }
    val documentLocalSource by lazy { remoteDatabase.documentLocalSource() }
    val documentsDao by lazy { remoteDatabase.documentsDao() }
    val accountLocalSource by lazy { remoteDatabase.accountLocalSource() }
    val syncSource by lazy { remoteDatabase.syncSource() }

    // Projects, tags and smart views: sync status, entitlements (smart view gating), repositories

    val syncStatusRepository by lazy { SyncStatusRepository(syncStatusDataSource) }
    // Benefit data cached on applicationScope from the account source. It is also a cleanup step,
    // so sign-out clears it.
    internal val benefitsCache by lazy { BenefitsCache(accountLocalSource, applicationScope) }
    // Answers plan and quota checks from the benefits cache and the stored account, with the clock
    // for time-based rules. Creation launchers, navigators and many view models consult it before
    // letting the user go on.
    internal val entitlementsRepository by lazy { EntitlementsRepository(benefitsCache, accountLocalSource, clock) }
    // Pulls entitlements from the API into benefitsCache and the account source, and reports
    // through analyticsTracker. It runs from ScopeRegistrar on realtime events and from
    // userUpdatesProcessor.
    internal val entitlementsSynchronizer by lazy { EntitlementsSynchronizer(benefitsCache, accountLocalSource, entitlementsApi, analyticsTracker) }
    // Smart views are read through the sync source and API, with sync status recorded and access
    // checked through entitlementsRepository.
    internal val garreRelRepository by lazy { GarreRelRepository(syncSource, garreRelApi, syncStatusRepository, entitlementsRepository) }

    // Sign-in: the tokens (kept encrypted), the token processor, the signed-in user and the session

    val applicationScope by lazy { CoroutineScope(SupervisorJob() + dispatchers.defaultDispatcher) }
    // The signed-in user's identity, fetched through authApi on the identity root and stored in
    // the remote database.
    val userIdentityRepository by lazy { UserIdentityRepository(authApi, userIdentitySource, applicationScope) }
    // Owns access tokens. It gets a new ClientHolder over cellCipher here, and
    // endSessionUrlBuilder builds a separate one, so the two share the cipher but not the holder.
    // The token authenticator in okHttpClient reaches this processor through its Provider.
    val accessTokenProcessor by lazy {
        AccessTokenProcessor(
            ClientHolder(cellCipher), authApi, authTokenStore, userIdentityRepository, clock, ServiceHolder(clock),
            AuthNetworkErrorHolder(errorBodyParser), dispatchers,
        )
    }
    /** What hears of sign-in and sign-out, and what is wiped on sign-out. */
    /** Told when a user signs in or out (one line each). */
    val sessionListeners: Set<SessionListener> by lazy { setOf(notificationSyncCallback, realtimeEventsCoordinator, userUpdatesProcessor) }
    /** The user's data that signing out wipes (one line each). */
    val cleanupSteps: Set<CleanupStep> by lazy { setOf(localUserDatabase, remoteUserDatabase, benefitsCache, currentUserRepository, connectionsCache, documentFileStorage, ongoingDownloadsProcessor) }
    // Takes the listener set as a lambda and the cleanup set as a Provider to break a cycle.
    // authenticationRepository needs this controller, and sessionListeners holds
    // realtimeEventsCoordinator and, through notificationSyncCallback, cloudMessagingRepository,
    // both of which need authenticationRepository. Built eagerly, the sets would re-enter
    // authenticationRepository's lazy initializer.
    val userStateController by lazy {
        UserStateController({ sessionListeners }, DataCleaner(Provider { cleanupSteps }), userIdentityRepository)
    }
    // Combines token handling, token storage, identity and the user state controller. Deep links,
    // reauthentication, the welcome, settings and share screens, realtime, cloud messaging and
    // user updates all read sign-in state here.
    val authenticationRepository by lazy {
        AuthenticationRepository(accessTokenProcessor, authTokenStore, userIdentityRepository, userStateController, clock, crashLogger)
    }
    // Given the authentication repository and the top activity, so it can reach both the session
    // state and whatever screen is showing.
    val reauthenticationNavigator by lazy { ReauthenticationNavigator(authenticationRepository, topActivityProvider) }

    // Builds the sign-out URL from the root URLs, client data and the stored tokens.
    // WelcomeViewModel and SettingsViewModel are the ones that take it.
    val endSessionUrlBuilder by lazy { EndSessionUrlBuilder(networkRootUrls, ClientHolder(cellCipher), authTokenStore) }

    // Prompts: the signed-in user, prompt actions and the comment outbox (posted in the background, kept when it fails)
    val usersRepository by lazy { UsersRepository(avatarUploader) }
    val profileRepository by lazy {
        // The profile combines the local profile DAO, the profile API and the avatar uploader.
        // ProfileDataSource gets the API and two nulls.
        ProfileRepository(localProfileRepository, profileApi, avatarUploader, ProfileDataSource(profileApi, null, null))
    }
    // Joins identity, user records and profile into the signed-in user, on applicationScope. It is
    // also a cleanup step, so sign-out resets it.
    val currentUserRepository by lazy {
        CurrentUserRepository(userIdentityRepository, usersRepository, profileRepository, applicationScope)
    }
    // Turns backend prompt data into the app's prompt models. It takes the current user and the
    // clock, so mapped prompts can depend on who is signed in and on the time.
    val promptRemoteMapper by lazy { PromptRemoteMapper(currentUserRepository, clock) }
    val filterStatisticsRepository by lazy { FilterStatisticsRepository(promptFilterStatisticsApi, promptsDao) }
    // Sends prompt actions through promptApi and writes the results into promptsDao2, refreshing
    // filter statistics as well. PromptUpdateMapper wraps the same promptRemoteMapper, so updates
    // and full prompts are mapped alike.
    val promptActionsRepository by lazy {
        PromptActionsRepository(
            currentUserRepository, filterStatisticsRepository, promptApi, promptsDao2,
            PromptUpdateMapper(promptRemoteMapper), promptRemoteMapper, clock,
        )
    }
    // Queues comments in the local database with a clock for their times. The comment screens and
    // the notification reply receiver read the queue through it.
    val localCommentsRepository by lazy { LocalCommentsRepository(commentLocalDataSource, clock) }
    // Works the comment queue on applicationScope, posting each comment through
    // promptActionsRepository, so a post outlives the screen or receiver that queued it.
    internal val localCommentsProcessor by lazy {
        LocalCommentsProcessor(localCommentsRepository, promptActionsRepository, commentLocalDataSource, applicationScope)
    }

    // Connections: people and organizations (kept in memory from the remote database) and their sync

    val connectionDtoMapper by lazy { ConnectionDtoMapper(currentUserRepository) }
    // Kept on applicationScope from both person DAOs. It is also a cleanup step, so signing out
    // empties it.
    val connectionsCache by lazy { ConnectionsCache(personDetailSyncDao, personSyncDao, applicationScope) }
    // Reads connections from the cache and both person DAOs, and fetches from contactsApi with
    // sync status recorded. Most connection, project, prompt-creation and document screens take
    // it.
    val connectionsRepository by lazy {
        ConnectionsRepository(
            contactsApi, personDetailSyncDao, personSyncDao, connectionsCache, connectionDtoMapper, syncStatusRepository,
            connectionDtoMapper,
        )
    }
    // Writes backend connections into both person DAOs and the cache, and reports through
    // analyticsTracker. PromptsSynchronizer, ProjectRepository's sync hook and the tags
    // repository's participant hook all call into it.
    val connectionsSynchronizer by lazy {
        ConnectionsSynchronizer(
            contactsApi, personDetailSyncDao, personSyncDao, connectionsCache, syncStatusRepository, connectionDtoMapper,
            analyticsTracker,
        )
    }

    // Settings: feedback as a support ticket

    val supportTicketRepository by lazy { SupportTicketRepository(supportTicketApi) }
    // Routes for the settings screens; FeedbackViewModel takes it.
    val settingsRouter by lazy { SettingsRouter() }

    // Realtime: the Pusher client (on the host and port of the system properties pusher.host and
    // pusher.port when set, else the placeholder host over TLS), its channels and event streams
    val pusher by lazy {
        // The system properties are read once, on first use. If pusher.host is set, pusher.port
        // must also be set and hold an integer, or this first read throws: a NullPointerException
        // when it is missing, a NumberFormatException when it is not a number. For example, with
        // pusher.port=6001 the client connects on that port without TLS.
        val host = System.getProperty("pusher.host")
        // Private-channel auth goes through pusherAuthApi on retrofit, so those requests also pass
        // through okHttpClient's interceptor and token authenticator.
        val options = PusherOptions().setAuthorizer(PusherAuthorizer(pusherAuthApi))
        if (host == null) {
            options.setHost("ws.pusher.example").setUseTLS(true)
        } else {
            options.setHost(host).setWsPort(System.getProperty("pusher.port")!!.toInt()).setUseTLS(false)
        }
        // The app key comes from a string resource, and the options are fixed before the client is
        // built.
        Pusher(app.getString(R.string.pusher_app_key), options)
    }
    // One logger is shared by the binder and the channels, so both report to the same place.
    val pusherConnectionLogger by lazy { ConnectionStateLogger() }
    // Binds the Pusher connection and decodes channel events with the shared Moshi.
    // typingUpdatesProcessor also uses these channels, with its own decoder.
    val pusherChannels by lazy {
        PusherChannels(ConnectionBinder(pusher, pusherConnectionLogger), pusherConnectionLogger, EventDecoder(moshi))
    }
    // Combines the channels with the user identity. Screens that refresh on realtime changes take
    // it, as does the signing session.
    val channelEventFlows by lazy { ChannelEventFlows(pusherChannels, userIdentityRepository) }
    /** Whether the app is in the foreground; follows the lifecycle through [lifecycleObserver]. */
    val appForegroundTracker by lazy { AppForegroundTracker().also(lifecycleObserver::addObserver) }
    // Push notifications: this device's messaging token (title) and the one the backend has
    // registered (documentId); a deliberate sign-out unregisters it
    val pushToken by lazy { TitledDocumentEntry() }
    // Registers this device's messaging token with the backend through
    // notificationRegistrationApi, on applicationScope. It reads authenticationRepository for
    // sign-in state.
    val cloudMessagingRepository by lazy {
        CloudMessagingRepository(authenticationRepository, pushToken, notificationRegistrationApi, applicationScope)
    }
    // Listed in sessionListeners, so this is where sign-in and sign-out reach cloud messaging.
    val notificationSyncCallback by lazy { NotificationSyncCallback(cloudMessagingRepository) }
    // FirebaseMessaging is fetched from the firebase property, so reading this forces Firebase
    // setup.
    val notificationChannelSetup by lazy {
        NotificationChannelSetup(
            cloudMessagingRepository, firebase.get(FirebaseMessaging::class.java), NotificationManagerCompat.from(app), resourceProvider,
        )
    }
    // Prompt cells: texts from the static localizations, the subtitle (due date), the formatter
    val localizationRepository by lazy { LocalizationRepository(localDataSource, remoteApiService, applicationScope) }
    // localizationRepository goes both into the dependencies bundle and in its own right. The
    // clock and resources go only into the bundle.
    val promptFormatter by lazy {
        PromptFormatter(PromptFormatterDependencies(localizationRepository, clock, resourceProvider), localizationRepository)
    }
    // Due-date labels come from their own formatter. The provider also takes the clock and
    // resources.
    val promptSubtitleProvider by lazy {
        PromptSubtitleProvider(DueDateLabelFormatter(clock, resourceProvider), clock, resourceProvider)
    }
    // Prompt sync: stores what the backend sends; assigned-to-me changes refresh the home-screen widget
    val assignedToMeWidgetUpdater by lazy { AssignedToMeWidgetUpdater(app, AppWidgetManager.getInstance(app)) }
    // This single synchronizer is shared by the background workers, the realtime prompt listener,
    // connection detail sync, the widget service and the prompt list view models. It takes
    // assignedToMeWidgetUpdater to refresh the widget and connectionsSynchronizer for connections.
    val promptsSynchronizer by lazy {
        PromptsSynchronizer(
            promptsApi, promptsDao2, promptRemoteMapper, currentUserRepository, connectionsSynchronizer, syncStatusRepository,
            filterStatisticsRepository, assignedToMeWidgetUpdater,
        )
    }
    /** Background prompt syncs (a prompt group hourly, one prompt once) through WorkManager. */
    val workManagerHolder by lazy { WorkManagerHolder(WorkManager.getInstance(app)) }
    /** Makes the prompt sync workers with the synchronizer (for workConfiguration's worker factory). */
    val workerFactory by lazy {
        // Maps each worker class to a Provider of that worker's factory. promptsSynchronizer is
        // read only when WorkManager asks for a worker, not when workConfiguration is built at
        // start-up.
        AppWorkerFactory(
            mapOf(
                SyncPromptGroupWorker::class.java to Provider { SyncPromptGroupWorker.Factory(promptsSynchronizer) },
                SyncPromptWorker::class.java to Provider { SyncPromptWorker.Factory(promptsSynchronizer) },
            ),
        )
    }
    /** The view configurations themselves (order of my tasks is saved and synced through it). */
    val viewConfigurationRepository by lazy {
        // Built over the view configuration cache, a LocalDataModule using the shared Moshi, and
        // the remote API, on applicationScope. ViewUpdatedEventRegistrar and AssignedToMeViewModel
        // take this instance.
        ViewConfigurationRepository(viewConfigurationCache, LocalDataModule(app, moshi), remoteApiService, applicationScope)
    }
    // Deep links: the routes of the app's screens (one line each) and the links handled on any screen
    val deepLinkRoutes: Set<DeepLinkRoute> by lazy {
        // Set union of four fixed routes, the connections routes (one) and the project routes
        // (two), seven in all. Union uses equals, so two routes collapse into one only if they
        // compare equal.
        setOf(HomeLinkHandler(), AssignedToMeLinkHandler(), CatchupLinkHandler(), SettingsLinkHandler()) + connectionsLinkRoutes +
            projectsDeepLinkRoutes
    }
    // The handlers passed here are the upgrade URL handler, the prompt creation handler and the
    // two connection handlers, four in all. The coordinator also gets appStore, the sign-in state
    // and the top activity to act on links.
    val deepLinkCoordinator by lazy {
        DeepLinkCoordinator(
            deepLinkRoutes, setOf(UpgradeUrlHandler()) + creationLinkHandlers + connectionsLinkHandlers, appStore, authenticationRepository,
            topActivityProvider, dispatchers,
            applicationScope,
        )
    }
    // Notifications: shown for pushes (grouped by prompt), inline replies posted as comments
    val notificationPresenter by lazy {
        // Takes both NotificationManagerCompat and the platform NotificationManager, the prompts
        // repository and the foreground tracker. Its work runs on applicationScope.
        NotificationPresenter(
            app, NotificationManagerCompat.from(app), app.getSystemService(NotificationManager::class.java), promptsRepository,
            appForegroundTracker, applicationScope,
        )
    }
    // Builds prompt cells from the formatter, an action binder, the comment formatters, the
    // subtitle provider and resources. The list, detail, widget-free screens and PelteRen all take
    // this one mapper.
    val promptMapper by lazy { PromptMapper(promptFormatter, PromptActionBinder(resourceProvider), commentsDependencies, promptSubtitleProvider, resourceProvider) }

    /** Link previews in comments, from the backend's link metadata service. */
    val linkPreviewApi: LinkPreviewApi by lazy { retrofit.create(LinkPreviewApi::class.java) }
    // Wraps the link preview API in a metadata repository. The comments, attachments and share
    // screens all read previews through this one repository.
    val linkPreviewRepository by lazy { LinkPreviewRepository(LinkMetadataRepository(linkPreviewApi)) }
    /**
     * Emoji support (emoji-only comments show large); where no emoji font can be set up, its load
     * fails and no text counts as emoji only.
     */
    val emojiCompat: EmojiCompat by lazy {
        // Both branches give a non-null EmojiCompat, so emojiOnlyChecker always has an instance to
        // ask. The elvis branch only runs when the default init returns null.
        EmojiCompat.init(app) ?: EmojiCompat.init(object : EmojiCompat.Config(EmojiCompat.MetadataRepoLoader { it.onFailed(null) }) {})
    }
    /** The comment header templates by key, from the backend's localized texts ([localizationRepository]). */
    val commentStringResolver by lazy { CommentStringResolver(localizationRepository) }
    // Comment headers are built from the string templates, the clock for times, and resources.
    val commentHeaderBuilder by lazy { CommentHeaderBuilder(clock, commentStringResolver, resourceProvider) }
    val emojiOnlyChecker by lazy { EmojiOnlyChecker(emojiCompat) }
    val commentFormatter by lazy { CommentFormatter(emojiOnlyChecker, resourceProvider) }
    val commentTypeHeader by lazy { CommentTypeHeader(commentHeaderBuilder) }
    // Each EmailValidator here is a new instance over configStore. This one lets the link
    // processor recognize e-mail addresses in comments.
    val commentLinkProcessor by lazy { CommentLinkProcessor(EmailValidator(configStore)) }
    /**
     * A prompt's comments as the detail, the comment detail and the prompt cells show them: the
     * formatter of each comment type (text comments, status changes, attachments, questions).
     */
    val commentsDependencies by lazy {
        // Attachment comments get their own formatter, which also needs the file size formatter
        // for sizes.
        val attachments = AttachmentFormatter(commentHeaderBuilder, commentStringResolver, fileSizeFormatter)
        // The ten comment types whose text is shown through commentFormatter.
        val textTypes = listOf(
            ActivityType.CHAT, ActivityType.QUICK, ActivityType.SEED, ActivityType.NEW_TASK, ActivityType.NEW_NOTE,
            ActivityType.NEW_EVENT, ActivityType.NEW_PRICE, ActivityType.NEW_SIGNATURE, ActivityType.NEW_AUTOMATIC_TASK,
            ActivityType.NEW_AUTOMATIC_NOTE,
        )
        // The twenty-five status and date changes shown as a header only, through
        // commentTypeHeader.
        val statusTypes = listOf(
            ActivityType.ACCEPT, ActivityType.ACKNOWLEDGE, ActivityType.ARCHIVE, ActivityType.SUGGEST_COMPLETE, ActivityType.NUDGE,
            ActivityType.COMPLETE, ActivityType.DECLINE, ActivityType.DUE_DATE_ADDED, ActivityType.DUE_DATE_CHANGED,
            ActivityType.DUE_DATE_CLEARED, ActivityType.SIGN, ActivityType.TASK_NOT_ASSIGNED, ActivityType.UPDATE_TITLE,
            ActivityType.UNARCHIVE, ActivityType.UNASSIGN, ActivityType.UNCANCEL, ActivityType.UNDECIDED_EVENT,
            ActivityType.UNDECIDED_PRICE, ActivityType.AUTO_UNPAUSE, ActivityType.UNPAUSE, ActivityType.PAUSE, ActivityType.REOPEN,
            ActivityType.UPCOMING_EVENT, ActivityType.UPDATE_AMOUNT, ActivityType.CANCEL,
        )
        // The four attachment comment types.
        val attachmentTypes = listOf(
            ActivityType.ATTACH, ActivityType.ATTACH_MANY, ActivityType.ATTACHMENT_TITLE_UPDATED, ActivityType.ATTACHMENT_UPDATED,
        )
        // The explicit type arguments on the first associateWith make the map's value type
        // ItemFormatter, so the later formatters can be added to it. With +, the right-hand map
        // wins when a key repeats. These lists share no type, so the map holds 10 + 25 + 4 + 3 =
        // 42 entries, and any other ActivityType has no formatter in it.
        val formatters: Map<ActivityType, ItemFormatter> = textTypes.associateWith<ActivityType, ItemFormatter> { commentFormatter } +
            statusTypes.associateWith { commentTypeHeader } +
            attachmentTypes.associateWith { attachments } +
            mapOf(
                ActivityType.QUESTION to QuestionAskedHeader(commentFormatter, commentStringResolver),
                ActivityType.ANSWER to QuestionAnswerHeaderFormatter(commentFormatter, commentStringResolver),
                ActivityType.ADDITION to QuestionAdditionHeaderFormatter(commentFormatter, commentStringResolver),
            )
        // Bundles the per-type map with the header formatter, link processor, emoji checker and
        // resources. promptMapper, the comment detail mapper and the PelteRen comments child all
        // use this bundle.
        CommentsDependencies(
            formatters, commentTypeHeader, commentLinkProcessor, CommentsDependencies2(emojiOnlyChecker, resourceProvider), resourceProvider,
        )
    }
    /** Typing indicators of the prompt on screen (sent and received over the realtime channel). */
    val typingUpdatesProcessor by lazy { TypingUpdatesProcessor(pusherChannels, currentUserRepository, EventDecoder(moshi)) }
    // Writes to the system clipboard through the Application. The PelteRen comments child takes
    // it.
    val clipboardWriter by lazy { ClipboardWriter(app) }

    // One-time results handed from a screen to the one that opened it (e.g. a created connection)
    val tokenStore by lazy { TokenStore() }
    // The view configurations (grouping and order of the lists) from static data
    val viewConfigurationFeed by lazy {
        // Builds its own ViewConfigurationRepository over the same cache, data module and API,
        // separate from viewConfigurationRepository, and pairs it with a SortSource.
        ViewConfigurationFeed(
            ViewConfigurationRepository(viewConfigurationCache, LocalDataModule(app, moshi), remoteApiService, applicationScope),
            SortSource(),
        )
    }
    // Creates person and organization connections through contactConnectionApi and stores them in
    // both person DAOs. The creation view models and the PelteRen participants child take it.
    val connectionCreationRepository by lazy {
        ConnectionCreationRepository(contactConnectionApi, personDetailSyncDao, personSyncDao, connectionDtoMapper)
    }
    // The upgrade dialog shown when a limit of the plan is reached
    val upgradeDialogLauncher by lazy {
        // Decides with entitlements and the current user, reports through analytics, and shows on
        // the top activity. The creation launchers, navigators and many view models take this one
        // launcher.
        UpgradeDialogLauncher(entitlementsRepository, currentUserRepository, resourceProvider, analyticsTracker, topActivityProvider)
    }
    // Opens person/organization creation when the plan's connection quota allows, else the upgrade dialog
    val connectionCreationLauncher by lazy { ConnectionScreensCreationLauncher(topActivityProvider, entitlementsRepository, upgradeDialogLauncher) }
    // Opens project creation when the plan's project quota allows, else the upgrade dialog
    val projectCreationLauncher by lazy { ConnectionProjectsCreationLauncher(topActivityProvider, entitlementsRepository, upgradeDialogLauncher) }
    // A connection's prompts and documents: synced from the backend, read back grouped by their views
    val connectionDetailSynchronizer by lazy {
        // Fetches a connection's data through its API, then stores prompts through
        // promptsSynchronizer and documents through documentsRepository. Its writes are grouped
        // through remoteDatabaseTransactionRunner.
        ConnectionDetailSynchronizer(
            connectionRemoteApi, promptsSynchronizer, promptsDao2, documentLocalSource, connectionsRepository, documentsRepository,
            syncStatusRepository, promptRemoteMapper, remoteDatabaseTransactionRunner,
        )
    }
    // Reads a connection's documents and prompts back from the local sources, grouped through
    // viewConfigurationFeed and mapped through promptRemoteMapper.
    val connectionDetailRepository by lazy {
        ConnectionDetailRepository(documentLocalSource, promptsDao2, promptRemoteMapper, viewConfigurationFeed, syncStatusRepository)
    }
    // New documents uploaded from a connection's screens
    val connectionUploadRepository by lazy { ConnectionUploadRepository(documentUploadRepository) }
    // Deep links to the connections list, hidden connections and a connection (/contacts[/hidden|/<id>])
    val connectionsLinkRoutes: Set<DeepLinkRoute> by lazy { setOf(ConnectionsLinkHandler()) }
    // Links on any screen: create=connection (person or organization creation), open=connection&email= (a connection or its creation)
    val connectionsLinkHandlers: Set<DeepLinkHandler> by lazy { setOf(ConnectionDeepLinkHandler(), ConnectionOpenParameterLinkHandler(connectionsRepository)) }

    // The connection documents list's mappers: document cells, tag counts (filters cell), strings
    val connectionDocumentsDependencies by lazy {
        // ConnectionDocumentsTagAggregator is TagAggregator imported under another name and passed
        // as a value, so it is the same object the other lists use.
        ConnectionDocumentsDependencies(documentCellFactory, ConnectionDocumentsTagAggregator, resourceProvider)
    }

    /** Projects: the project DAO and API, connections synced before projects are stored, prompts by id. */
    val projectRepository by lazy {
        // Both hooks are lambdas, so building this repository builds neither
        // connectionsSynchronizer nor promptsRepository. Connections are synced only when the hook
        // runs, and prompts by id are streamed from promptsRepository on demand.
        ProjectRepository(
            projectApi, syncDao, ProjectConnectionsSync { connectionsSynchronizer.syncAll() },
            ProjectPromptsSource { promptsRepository.promptsByIdsStream(it) }, syncStatusRepository,
        )
    }
    /** Tags: the tag DAO and API; tagged prompts are written and read as the prompt layer maps them. */
    val tagsRepository by lazy {
        // Each hook passed here is a lambda run per call, so the prompt mapper, connections
        // synchronizer and current user repository are reached only when tagged prompts are
        // handled.
        TagsRepository(
            tagRepository, promptsDao2, remoteConfigApi, syncStatusRepository,
            // The prompts' participants other than the signed-in user are kept as connections (as
            // PromptsSynchronizer.saveParticipants does, which is not in the graph yet).
            TaggedPromptParticipants { prompts ->
                val participantIds = prompts.flatMap { prompt -> prompt.participants.map { it.participant_guid } }
                    .filterNot { it == currentUserRepository.cachedUserId()?.value }
                    .map { Identifier<Connection, UUID>(it) }
                // IDs are collected across all prompts and not de-duplicated, then the signed-in
                // user's ID is dropped. For example, prompts A with {me, x} and B with {x, y} give
                // [x, x, y]. When no user ID is cached, the comparison is against null and drops
                // no non-null ID.
                connectionsSynchronizer.removeStaleConnections(ArrayList(participantIds))
            },
            viewConfigurationFeed,
            TaggedPromptRows { promptRemoteMapper.mapRemotes(it) },
            TaggedPromptModels { rows ->
                rows.filter { it.prompt.type != "Unsupported" }
                    .map { promptRemoteMapper.buildPrompt(it.prompt, it.participants, it.cardComment, it.relatedTags) }
            },
        )
    }
    // Builds tag filter entries with resources. The filter view models for connections, projects,
    // smart views and tags share it.
    val tagFilterBuilder by lazy { TagFilterBuilder(resourceProvider) }
    // Tag creation is gated on entitlements and can open the upgrade dialog instead.
    val tagCreationNavigator by lazy { TagCreationNavigator(topActivityProvider, entitlementsRepository, upgradeDialogLauncher) }
    /** Deep links: /projects[/<uuid>] and /classification[/filter/<label>|/tags/<uuid>+...] (joined into deepLinkRoutes). */
    val projectsDeepLinkRoutes: Set<DeepLinkRoute> by lazy { setOf(ProjectsLinkHandler(), GarreRelLinkHandler()) }

    /** What narrows a project's prompts (by connection and tags) and the tag filters built from them. */
    val projectFilters by lazy { ProjectFilters() }
    // projectFilters is one instance shared with ProjectPromptsFiltersViewModel and
    // ProjectPromptsViewModel, so filters set on the filter screen are the ones the project's
    // prompt list reads.
    val projectPromptTagFilters by lazy { ProjectPromptTagFilters(projectRepository, projectFilters, tagFilterBuilder) }
    /** Prompt creation (type, template, ...) started from a list, within the plan's limits. */
    val obroTiaNavigator by lazy { ObroTiaNavigator(topActivityProvider, analyticsTracker, entitlementsRepository, upgradeDialogLauncher) }
    /** The cells of document lists (title, kind, description, download progress). */
    val documentCellFactory by lazy { DocumentVersionCellViewDataFactory(clock, fileSizeFormatter, resourceProvider) }

    // Reads prompts from promptsDao2 through the remote mapper, with sync status. This is the read
    // side, while promptActionsRepository is the write side on the same DAO.
    val promptsRepository by lazy { PromptsRepository(promptsDao2, promptRemoteMapper, syncStatusRepository) }
    // Resolves prompt participants from connections, users and the current user. Prompt creation
    // and its configuration processor take it.
    val participantResolver by lazy { ParticipantResolver(connectionsRepository, usersRepository, currentUserRepository) }
    // Runs prompt actions with plan checks, analytics and error parsing.
    // promptStatusActionCoordinator and the PelteRen view model build on it.
    val promptActionCoordinator by lazy {
        PromptActionCoordinator(promptActionsRepository, entitlementsRepository, analyticsTracker, resourceProvider, errorBodyParser, clock)
    }
    // Opens the pause sheet on the top activity. The status coordinator and the PelteRen view
    // model take it.
    val pauseSheetLauncher by lazy { PauseSheetLauncher(topActivityProvider) }
    // Wraps the action coordinator with the alerts, snackbars, pause sheet and upgrade dialog that
    // status changes need, on applicationScope, so an action started from a list is not tied to
    // that list's lifetime.
    val promptStatusActionCoordinator by lazy {
        PromptStatusActionCoordinator(
            promptActionCoordinator, analyticsTracker, alertPresenter, snackbarPresenter, pauseSheetLauncher, upgradeDialogLauncher,
            resourceProvider, applicationScope,
        )
    }
    val templatesRepository by lazy {
        // TemplateMapper is passed as a value, so it is an object. The transaction runner is a new
        // one over remoteDatabase, not the shared remoteDatabaseTransactionRunner.
        TemplatesRepository(
            remoteApi, templateDocumentDao, teamRepository, documentsRepository, syncStatusRepository, TemplateMapper,
            RealRemoteDatabaseTransactionRunner(remoteDatabase),
        )
    }
    // Checks chosen participants against the current user, with resources for the messages.
    val participantsValidator by lazy { ParticipantsValidator(currentUserRepository, resourceProvider) }
    // Gathers what prompt creation needs from connections, participants, documents, projects and
    // tags.
    val obroTiaConfigurationProcessor by lazy {
        ObroTiaConfigurationProcessor(currentUserRepository, connectionsRepository, participantResolver, documentsRepository, projectRepository, tagsRepository)
    }
    val promptTypeLabelFormatter by lazy { PromptTypeLabelFormatter(resourceProvider) }
    val connectionSelectionCellMapper by lazy { ConnectionSelectionCellMapper(resourceProvider) }
    /** Links handled on any screen that open prompt creation (`?create=task&title=...`); the deep link coordinator joins them. */
    val creationLinkHandlers: Set<DeepLinkHandler> by lazy { setOf(ObroTiaDeepLinkHandler()) }

    // MIME types come from the platform MimeTypeMap through MimeTypeTable. The document mapper and
    // the upload cache both use this resolver.
    val mimeTypeResolver by lazy { MimeTypeResolver(MimeTypeTable(MimeTypeMap.getSingleton())) }
    // Tracks running downloads. It is a cleanup step, so sign-out clears it.
    val ongoingDownloadsProcessor by lazy { OngoingDownloadsProcessor(dispatchers) }
    // Documents are stored under the app's private files directory, in a documents folder. This is
    // a cleanup step too, so sign-out removes them.
    val documentFileStorage by lazy { DocumentFileStorage(java.io.File(app.filesDir, "documents")) }
    // Maps documents using the MIME resolver. documentsRepository and the uploads'
    // DocumentRepository share it.
    val documentMapper by lazy { DocumentMapper(mimeTypeResolver) }
    // Fetches documents through documentApi, stores them in documentsDao and their files in
    // documentFileStorage, and tracks progress through the downloads processor.
    val documentsRepository by lazy {
        DocumentsRepository(ongoingDownloadsProcessor, documentApi, documentsDao, documentFileStorage, documentMapper)
    }
    // Upload limits are cached from documentApi in the local repository, on applicationScope.
    val uploadLimitsCache by lazy { UploadLimitsCache(uploadLimitsRepository, documentApi, applicationScope) }
    val documentUploadCache by lazy {
        // Picked files are copied through the content resolver into a folder under the cache
        // directory. Android may clear the cache directory when storage runs low.
        DocumentUploadCache(app.contentResolver, mimeTypeResolver, java.io.File(app.cacheDir, "document-uploads"))
    }
    val documentUploadRepository by lazy {
        // Uploads check the limits cache, stage files through the upload cache, send them through
        // DocumentUploader on documentApi, and map results with a DocumentRepository built for the
        // current user.
        DocumentUploadRepository(
            uploadLimitsCache, documentUploadCache, documentApi, DocumentUploader(documentApi),
            DocumentRepository(currentUserRepository, documentMapper), dispatchers,
        )
    }
    // Short file sizes formatted with the Application context. Document cells, attachment comments
    // and many document view models take it.
    val fileSizeFormatter by lazy { ShortFileSizeFormatter(app) }
    // Opens files on the top activity.
    val fileOpener by lazy { FileOpener(topActivityProvider) }
    // Time zone answers come from the shared clock.
    val timeZoneProvider by lazy { TimeZoneProvider(clock) }
    /** Opens downloaded PDFs for the viewer and the signing screens. */
    val documentOpener by lazy { DocumentOpener(app, currentUserRepository, analyticsTracker, clock) }
    // Prompt attachments combine the document store, attachment API and prompt DAO.
    // PromptUpdateMapper is a new instance over the same remote mapper.
    val promptAttachmentsRepository by lazy {
        PromptAttachmentsRepository(documentsRepository, attachmentApi, promptsDao2, documentFileStorage, PromptUpdateMapper(promptRemoteMapper))
    }
    /**
     * The read-and-sign session: both signing screens read the attachments it downloaded. A
     * session that was reset (its list screen closed) can't start work again, so the next list
     * screen gets a new one.
     */
    private var signingSession: DocumentSigningStateController? = null
    // Synchronized on this component, so two reads racing on different threads cannot both make a
    // session. For example, the first read finds no session and makes A. Reads while A's scope is
    // active get A. Once A's scope is cancelled, the next read makes and keeps B.
    val documentSigningStateController: DocumentSigningStateController
        @Synchronized get() = signingSession?.takeIf { it.coroutineScope.isActive }
            ?: DocumentSigningStateController(
                promptsRepository, promptAttachmentsRepository, promptActionsRepository, documentOpener, channelEventFlows, dispatchers,
            ).also { signingSession = it }
    /** Signatures and initials the user drew, offered again in the signature picker. */
    val signatureStorage by lazy { DatabaseSignatureStorage.withName(app, "signatures.db") }
    // Initials are kept in a database file separate from signatures, so each picker offers only
    // its own kind.
    val initialsStorage by lazy { DatabaseSignatureStorage.withName(app, "initials.db") }

    // Reads the roadmap through the remote API with configStore. SettingsViewModel takes it.
    val roadmapRepository by lazy { RoadmapRepository(remoteApiService, configStore) }
    // Team members come from the team DAO, local profiles and the team API. CurrentUserHolder
    // wraps the current user repository for it.
    val teamRepository by lazy {
        TeamRepository(teamMemberSync, localProfileRepository, teamApi, syncStatusRepository, CurrentUserHolder(currentUserRepository))
    }
    /** What the realtime channels' events update: prompts, projects, connections, documents, view orders, benefits. */
    val realtimeEventListeners: Set<RealtimeEventListener> by lazy {
        // Six listeners, one per kind of change. The coordinator receives them through a Provider,
        // so they and the synchronizers and repositories they need are built only when the
        // coordinator first asks for them.
        setOf(
            PromptRealtimeEvents(promptsDao2, promptsSynchronizer), ProjectRealtimeEvents(projectRepository),
            ConnectionRealtimeEvents(connectionsSynchronizer, profileRepository), DocumentRealtimeEvents(documentsRepository),
            ViewUpdatedEventRegistrar(viewConfigurationRepository), ScopeRegistrar(entitlementsSynchronizer),
        )
    }
    /**
     * Subscribes the signed-in user's channels and hands them to [realtimeEventListeners] at sign-in and
     * when the app comes back to the foreground; unsubscribes at sign-out (a lifecycle component and a
     * session listener).
     */
    val realtimeEventsCoordinator by lazy {
        // Subscribes through pusherChannels, checks sign-in state through authenticationRepository
        // and userIdentityRepository, and hands events to the listeners. It is listed both in
        // sessionListeners and in lateLifecycleComponents.
        RealtimeEventsCoordinator(
            pusherChannels, authenticationRepository, userIdentityRepository,
            RealtimeProcessorsSupplier(Provider { realtimeEventListeners }), dispatchers,
        )
    }
    /**
     * Syncs the signed-in user's profile, team, benefits and tags at sign-in, when the app's first
     * screen opens and when the app comes back to the foreground.
     */
    internal val userUpdatesProcessor by lazy {
        // Syncs the profile, team, benefits and tags using the current user, the team repository,
        // the entitlements synchronizer and the tags repository. It is listed both in
        // sessionListeners and in lateLifecycleComponents.
        UserUpdatesProcessor(authenticationRepository, currentUserRepository, teamRepository, entitlementsSynchronizer, tagsRepository, dispatchers)
    }
    /**
     * Hands the app's lifecycle on to [realtimeEventsCoordinator] and [userUpdatesProcessor], made at
     * their first event (their clients read their hosts then).
     */
    private val lateLifecycleComponents = object : LifecycleComponent {
        // A getter, not a stored list, so the two lazy properties are read only when an event
        // arrives. A stored list would be built while this object is made during construction, and
        // through authenticationRepository it would reach lazy delegates declared further down,
        // such as authTokenStore's, before they are assigned, failing with a NullPointerException.
        private val components get() = listOf<LifecycleComponent>(realtimeEventsCoordinator, userUpdatesProcessor)
        // Each event goes to the realtime coordinator first and then to the user updates
        // processor, in that fixed order.
        override fun onCreate(app: Application) = components.forEach { it.onCreate(app) }
        override fun onStart(app: Application) = components.forEach { it.onStart(app) }
        override fun onStop(app: Application) = components.forEach { it.onStop(app) }
        override fun onDestroy(app: Application) = components.forEach { it.onDestroy(app) }
    }

    // Shows toasts with the Application context. Only the share screen takes it.
    val toastNotifier by lazy { ToastNotifier(app) }
    // Prompt definitions are cached from the prompt DAO on applicationScope.
    val promptDefinitionCache by lazy { PromptDefinitionCache(promptRepository, applicationScope) }
    // Prompt creation reads definitions from this cache and the DAO, sends through the message
    // service, and writes results through the mapper into promptsDao2.
    val obroTiaRepository by lazy {
        ObroTiaRepository(promptDefinitionCache, promptRepository, promptMessageService, promptRemoteMapper, promptsDao2)
    }

    // View models: the class of each and how it is made

    private val viewModels: Map<Class<out ViewModel>, (CreationExtras) -> ViewModel> by lazy {
        // Each value is a lambda that builds a new view model on every call, and none of them
        // reads the CreationExtras. Lookup is by exact class, so a subclass of a listed view model
        // is not found.
        mapOf(
            UnsupportedVersionViewModel::class.java to { UnsupportedVersionViewModel() },
            // The notification tap's view model (named for the selection screen it shares its holder with).
            ConnectionSelectionViewModelFactory::class.java to {
                ConnectionSelectionViewModelFactory(deepLinkCoordinator, ConnectionSelectionDependencies(MoshiHolder(moshi)), analyticsTracker)
            },
            RepositoryViewModel::class.java to { RepositoryViewModel(authenticationRepository) },
            WelcomeViewModel::class.java to {
                // The welcome screen gets the version checker, the sign-out URL builder, sign-in,
                // custom tabs and the alert presenter.
                WelcomeViewModel(
                    unsupportedVersionChecker, endSessionUrlBuilder, authenticationRepository, analyticsTracker,
                    customTabsHandler, stringResourceProvider, alertPresenter, resourceProvider,
                )
            },
            FeedbackViewModel::class.java to { FeedbackViewModel(supportTicketRepository, settingsRouter, alertPresenter, applicationScope, resourceProvider) },
            HiddenConnectionsViewModel::class.java to {
                HiddenConnectionsViewModel(connectionsRepository, connectionsSynchronizer, analyticsTracker, resourceProvider)
            },
            ConnectionFiltersViewModel::class.java to {
                ConnectionFiltersViewModel(connectionsRepository, currentUserRepository, analyticsTracker, resourceProvider)
            },
            DeepLinkViewModel::class.java to { DeepLinkViewModel(deepLinkCoordinator, DeepLinkAnalytics(analyticsTracker)) },
            AssignedToMeFiltersViewModel::class.java to {
                // tags.TagRepository() is a new instance for each filters view model.
                // TagAggregator is the shared object.
                AssignedToMeFiltersViewModel(
                    promptsRepository, garreRelRepository, viewConfigurationFeed, tags.TagRepository(), TagAggregator, resourceProvider,
                )
            },
            HomeViewModel::class.java to { HomeViewModel(promptsRepository, promptActionsRepository, filterStatisticsRepository, promptsSynchronizer, channelEventFlows, obroTiaNavigator, promptStatusActionCoordinator, HomeViewDataFactory(promptMapper, ViewGroupLabels(resourceProvider), resourceProvider), analyticsTracker, viewConfigurationFeed, resourceProvider) },
            AssignedToMeViewModel::class.java to { AssignedToMeViewModel(promptsRepository, promptsSynchronizer, tagsRepository, garreRelRepository, entitlementsRepository, filterStatisticsRepository, viewConfigurationRepository, FiltersVisibilityState(), channelEventFlows, obroTiaNavigator, promptStatusActionCoordinator, analyticsTracker, ViewOrderMapper(TagAggregator, promptMapper, ViewGroupLabels(resourceProvider), AssignedToMeFilters(clock, resourceProvider), clock, resourceProvider), viewConfigurationFeed, resourceProvider) },
            ArchiveViewModel::class.java to { ArchiveViewModel(promptsRepository, promptsSynchronizer, channelEventFlows, promptStatusActionCoordinator, analyticsTracker, ArchiveDependencies(promptMapper, resourceProvider, clock), viewConfigurationFeed, resourceProvider) },

            EditCommentViewModel::class.java to {
                // Comment edits go through promptActionsRepository, with alerts for failures.
                EditCommentViewModel(promptActionsRepository, resourceProvider, analyticsTracker, alertPresenter)
            },

            CommentDetailViewModel::class.java to {
                // The participant mapper uses the comment formatters and the time zone provider to
                // show each participant of a comment.
                CommentDetailViewModel(
                    promptsRepository, CommentDetailParticipantMapper(commentsDependencies, resourceProvider, timeZoneProvider), resourceProvider,
                )
            },

            ConnectionEditViewModel::class.java to { ConnectionEditViewModel(connectionsRepository, analyticsTracker, resourceProvider) },
            PersonConnectionEditViewModel::class.java to {
                // Person edits validate e-mail with a new EmailValidator over configStore.
                PersonConnectionEditViewModel(connectionsRepository, analyticsTracker, resourceProvider, EmailValidator(configStore))
            },
            PersonConnectionCreationViewModel::class.java to {
                // Reads device contacts through the content resolver. tokenStore carries the
                // created connection back to the screen that opened creation.
                PersonConnectionCreationViewModel(
                    connectionCreationRepository, currentUserRepository, entitlementsRepository, DeviceContactReader(app.contentResolver),
                    analyticsTracker, resourceProvider, EmailValidator(configStore), errorBodyParser, upgradeDialogLauncher, tokenStore,
                )
            },
            OrganizationConnectionCreationViewModel::class.java to {
                // The same plan and quota checks as person creation, without the contact reader or
                // e-mail validator.
                OrganizationConnectionCreationViewModel(
                    connectionCreationRepository, currentUserRepository, entitlementsRepository, analyticsTracker, resourceProvider,
                    errorBodyParser, upgradeDialogLauncher, tokenStore,
                )
            },
            ConnectionSearchViewModel::class.java to {
                // SearchDataHolder is new for each search screen, so results are not shared
                // between screens.
                ConnectionSearchViewModel(
                    connectionsRepository, viewConfigurationFeed, analyticsTracker, SearchDataHolder(resourceProvider), resourceProvider, dispatchers,
                )
            },
            ConnectionsViewModel::class.java to {
                // ConnectionsWrapper is a new wrapper over relationshipDao. RelationshipViewModel
                // builds its own wrapper over the same DAO.
                ConnectionsViewModel(
                    connectionsRepository, filterStatisticsRepository, ConnectionsWrapper(relationshipDao), connectionsSynchronizer,
                    viewConfigurationFeed, connectionCreationLauncher, analyticsTracker, ConnectionMapper(resourceProvider), resourceProvider,
                )
            },
            ConnectionDetailViewModel::class.java to {
                // ToolbarStateMapper builds the detail's cells from the prompt mapper and the
                // document cell factory. tokenStore carries results from the screens this one
                // opens.
                ConnectionDetailViewModel(
                    connectionsRepository, connectionDetailRepository, connectionDetailSynchronizer, connectionsSynchronizer,
                    currentUserRepository, documentsRepository, profileRepository, preferencesStore, connectionUploadRepository,
                    channelEventFlows, obroTiaNavigator, actionSheetPresenter, alertPresenter, snackbarPresenter, fileOpener,
                    promptStatusActionCoordinator, analyticsTracker, ToolbarStateMapper(promptMapper, documentCellFactory, resourceProvider),
                    fileSizeFormatter, tokenStore, resourceProvider,
                )
            },
            ConnectionPromptsViewModel::class.java to {
                // Prompt cells are grouped with TagAggregator under its connection alias.
                // customTabsHandler opens links from the list.
                ConnectionPromptsViewModel(
                    connectionsRepository, connectionDetailRepository, currentUserRepository, tagsRepository, connectionDetailSynchronizer,
                    channelEventFlows, promptStatusActionCoordinator, obroTiaNavigator, analyticsTracker,
                    ConnectionPromptsDependencies(promptMapper, ConnectionPromptsTagAggregator, resourceProvider), customTabsHandler,
                    resourceProvider,
                )
            },
            ConnectionPromptsFiltersViewModel::class.java to {
                // Filters read the same detail repository and synchronizer as the list, and tag
                // entries come from the shared tagFilterBuilder.
                ConnectionPromptsFiltersViewModel(
                    connectionsRepository, connectionDetailRepository, currentUserRepository, connectionDetailSynchronizer,
                    channelEventFlows, tagsRepository, tagFilterBuilder, resourceProvider,
                )
            },
            ConnectionProjectsViewModel::class.java to {
                // Project creation from a connection goes through projectCreationLauncher, which
                // is gated on the plan's quota.
                ConnectionProjectsViewModel(
                    connectionsRepository, projectRepository, connectionsSynchronizer, analyticsTracker, projectCreationLauncher,
                    resourceProvider,
                )
            },

            ConnectionDocumentsViewModel::class.java to {
                // ConnectionDocumentsTagFilters is TagFilters under an alias, passed as an object.
                // Uploads go through connectionUploadRepository.
                ConnectionDocumentsViewModel(
                    connectionsRepository, connectionDetailRepository, connectionDetailSynchronizer, documentsRepository,
                    currentUserRepository, tagsRepository, connectionUploadRepository, channelEventFlows, obroTiaNavigator,
                    actionSheetPresenter, alertPresenter, fileOpener, analyticsTracker, connectionDocumentsDependencies,
                    fileSizeFormatter, tokenStore, ConnectionDocumentsTagFilters, resourceProvider,
                )
            },
            ConnectionDocumentsFiltersViewModel::class.java to {
                // Document filters also take teamRepository, with tag entries from the shared
                // builder.
                ConnectionDocumentsFiltersViewModel(
                    connectionsRepository, connectionDetailRepository, currentUserRepository, teamRepository, tagFilterBuilder,
                    resourceProvider,
                )
            },

            ProjectInfoViewModel::class.java to {
                // Project info dates are formatted through ProjectInfoDependencies, built from the
                // clock and resources.
                ProjectInfoViewModel(
                    projectRepository, connectionsRepository, analyticsTracker, ProjectInfoDependencies(clock, resourceProvider), resourceProvider,
                )
            },
            GarreRelViewModel::class.java to {
                // The smart view list reads tags and smart views, with entitlements for the gating
                // and filter statistics for the counts.
                GarreRelViewModel(
                    tagsRepository, garreRelRepository, entitlementsRepository, filterStatisticsRepository,
                    GarreRelDependencies(resourceProvider), analyticsTracker, resourceProvider,
                )
            },
            TagAdminViewModel::class.java to {
                // The tag admin screen opens creation through tagCreationNavigator.
                TagAdminViewModel(tagsRepository, entitlementsRepository, currentUserRepository, analyticsTracker, tagCreationNavigator, resourceProvider)
            },
            TagCreationViewModel::class.java to {
                // Tag creation takes configStore both inside an EmailValidator and directly.
                // tokenStore hands the new tag back.
                TagCreationViewModel(
                    tagsRepository, entitlementsRepository, resourceProvider, EmailValidator(configStore), configStore,
                    errorBodyParser, alertPresenter, analyticsTracker, tokenStore,
                )
            },
            TagSelectionViewModel::class.java to {
                // Tag cells come from a new TagCellFactory. tokenStore passes the chosen tags
                // back.
                TagSelectionViewModel(
                    tagsRepository, entitlementsRepository, currentUserRepository, analyticsTracker, TagCellFactory(resourceProvider),
                    tagCreationNavigator, resourceProvider, tokenStore,
                )
            },
            ProjectDetailViewModel::class.java to { ProjectDetailViewModel(projectRepository, promptsRepository, connectionsRepository, entitlementsRepository, documentsRepository, promptsSynchronizer, obroTiaNavigator, promptStatusActionCoordinator, channelEventFlows, analyticsTracker, ProjectDetailServices(promptMapper, documentCellFactory, resourceProvider), viewConfigurationFeed, ProjectAddDocumentProcessor(documentUploadRepository), tokenStore, errorBodyParser, fileSizeFormatter, fileOpener, alertPresenter, upgradeDialogLauncher, actionSheetPresenter, resourceProvider) },
            ProjectsViewModel::class.java to { ProjectsViewModel(projectRepository, filterStatisticsRepository, currentUserRepository, ProjectCreationLauncher(topActivityProvider, entitlementsRepository, upgradeDialogLauncher), ProjectCellsDependencies(ProjectCellViewDataFactory, resourceProvider), analyticsTracker, resourceProvider) },

            ProjectCreationViewModel::class.java to {
                // ResultHolder is new for each creation screen. tokenStore hands the created
                // project back to the screen that opened creation.
                ProjectCreationViewModel(
                    projectRepository, entitlementsRepository, connectionsRepository, analyticsTracker, errorBodyParser,
                    upgradeDialogLauncher, ResultHolder(resourceProvider), resourceProvider, tokenStore,
                )
            },
            ProjectDocumentsFiltersViewModel::class.java to {
                // Project document filters read tags through the project and tags repositories.
                ProjectDocumentsFiltersViewModel(projectRepository, tagsRepository, tagFilterBuilder, resourceProvider)
            },
            ProjectPromptsFiltersViewModel::class.java to {
                // Shares projectFilters and projectPromptTagFilters with the prompt list, so both
                // screens see the same filter state.
                ProjectPromptsFiltersViewModel(
                    projectRepository, promptsSynchronizer, channelEventFlows, projectFilters, projectPromptTagFilters,
                    resourceProvider,
                )
            },
            ProjectDocumentsViewModel::class.java to {
                // A new ProjectAddDocumentProcessor over the shared upload repository. TagFilters
                // here is the object itself, without an alias.
                ProjectDocumentsViewModel(
                    projectRepository, documentsRepository, tagsRepository, viewConfigurationFeed,
                    ProjectAddDocumentProcessor(documentUploadRepository), obroTiaNavigator, actionSheetPresenter,
                    alertPresenter, fileOpener, analyticsTracker, ViewDataMapper(documentCellFactory, ProjectListsTagAggregator, resourceProvider),
                    fileSizeFormatter, tokenStore, TagFilters, resourceProvider,
                )
            },
            ProjectPromptsViewModel::class.java to { ProjectPromptsViewModel(projectRepository, connectionsRepository, tagsRepository, promptsSynchronizer, obroTiaNavigator, promptStatusActionCoordinator, channelEventFlows, analyticsTracker, ProjectPromptsDependencies(promptMapper, promptFormatter, resourceProvider), projectFilters, viewConfigurationFeed, resourceProvider) },

            PromptTypeSelectionViewModel::class.java to { PromptTypeSelectionViewModel(templatesRepository, analyticsTracker, resourceProvider, tokenStore) },
            TemplateSelectionViewModel::class.java to {
                // TemplateSelectionRepositories bundles the current user, the clock and the type
                // label formatter for the template cells.
                TemplateSelectionViewModel(
                    templatesRepository, currentUserRepository, analyticsTracker,
                    TemplateSelectionRepositories(currentUserRepository, clock, promptTypeLabelFormatter, resourceProvider),
                    resourceProvider,
                )
            },
            ConnectionSelectionViewModel::class.java to {
                // Builds its own ConnectionCreationLauncher from the same three inputs as
                // connectionCreationLauncher. tokenStore returns the selection.
                ConnectionSelectionViewModel(
                    connectionsRepository, entitlementsRepository, connectionsSynchronizer, connectionSelectionCellMapper, upgradeDialogLauncher,
                    ConnectionCreationLauncher(topActivityProvider, entitlementsRepository, upgradeDialogLauncher), resourceProvider, tokenStore,
                )
            },
            ProjectSelectionViewModel::class.java to {
                // Builds its own ProjectCreationLauncher. ProjectSelectionConstants is new for
                // each screen.
                ProjectSelectionViewModel(
                    projectRepository, entitlementsRepository, ProjectCreationLauncher(topActivityProvider, entitlementsRepository, upgradeDialogLauncher),
                    ProjectSelectionConstants(), analyticsTracker, resourceProvider, tokenStore,
                )
            },
            SmartViewDetailFiltersViewModel::class.java to { SmartViewDetailFiltersViewModel(promptsRepository, tagFilterBuilder, resourceProvider) },
            TagDetailFiltersViewModel::class.java to {
                // Tag detail filters also take customTabsHandler to open links.
                TagDetailFiltersViewModel(tagsRepository, tagFilterBuilder, viewConfigurationFeed, customTabsHandler, resourceProvider)
            },
            ObroTiaViewModel::class.java to { ObroTiaViewModel(obroTiaRepository, obroTiaConfigurationProcessor, participantResolver, connectionsRepository, currentUserRepository, templatesRepository, entitlementsRepository, upgradeDialogLauncher, errorBodyParser, resourceProvider, snackbarPresenter, analyticsTracker, participantsValidator, ObroTiaAddDocumentProcessor(documentUploadRepository, PromptDocumentsHolder()), tokenStore, alertPresenter, fileSizeFormatter, projectRepository) },
            PromptEditViewModel::class.java to { PromptEditViewModel(promptsRepository, promptActionsRepository, obroTiaRepository, currentUserRepository, promptTypeLabelFormatter, analyticsTracker, snackbarPresenter, resourceProvider) },
            TagDetailViewModel::class.java to { TagDetailViewModel(tagsRepository, channelEventFlows, obroTiaNavigator, promptStatusActionCoordinator, analyticsTracker, TagDetailDependencies(promptMapper, TagAggregator, resourceProvider), viewConfigurationFeed, customTabsHandler, resourceProvider) },
            SmartViewDetailViewModel::class.java to { SmartViewDetailViewModel(promptsRepository, promptsSynchronizer, tagsRepository, entitlementsRepository, channelEventFlows, promptStatusActionCoordinator, analyticsTracker, SmartViewItemFactory(promptMapper, TagAggregator, resourceProvider, ViewGroupLabels(resourceProvider), resourceProvider), viewConfigurationFeed, resourceProvider, resourceProvider) },
            PelteRenViewModel::class.java to { PelteRenViewModel(CommentsChildViewModels(localCommentsRepository, localCommentsProcessor, linkPreviewRepository, typingUpdatesProcessor, commentsDependencies, snackbarPresenter, obroTiaNavigator, clock, actionSheetPresenter, resourceProvider, analyticsTracker, clipboardWriter), ParticipantsViewModels(obroTiaRepository, resourceProvider, connectionCreationRepository, promptActionsRepository, promptsDao2, errorBodyParser, alertPresenter, snackbarPresenter, upgradeDialogLauncher, analyticsTracker, tokenStore), AttachmentsChildViewModels(documentsRepository, promptAttachmentsRepository, documentCellFactory, fileSizeFormatter, documentUploadRepository, promptsSynchronizer, linkPreviewRepository, commentLinkProcessor, obroTiaNavigator, topActivityProvider, fileOpener, actionSheetPresenter, alertPresenter, analyticsTracker, resourceProvider), PromptRelationsChildViewModels(projectRepository, connectionsRepository, entitlementsRepository, promptActionsRepository, resourceProvider, snackbarPresenter, upgradeDialogLauncher, tokenStore, analyticsTracker), promptsRepository, promptActionsRepository, localCommentsRepository, obroTiaRepository, promptsSynchronizer, localCommentsProcessor, typingUpdatesProcessor, channelEventFlows, promptActionCoordinator, PelteRenDependencies(promptMapper, ProjectActionBinding(promptTypeLabelFormatter, resourceProvider), resourceProvider), resourceProvider, analyticsTracker, alertPresenter, notificationPresenter, pauseSheetLauncher, snackbarPresenter, upgradeDialogLauncher, clock) },
            PauseViewModel::class.java to { PauseViewModel(clock, resourceProvider) },

            DocumentCreationViewModel::class.java to {
                // Document creation reads documentsDao directly and stages files through
                // documentUploadCache. It checks the plan with entitlements and the upgrade
                // dialog.
                DocumentCreationViewModel(
                    documentsRepository, currentUserRepository, connectionsRepository, projectRepository, tagsRepository,
                    configStore, documentsDao, alertPresenter, snackbarPresenter, documentUploadRepository, documentUploadCache,
                    fileSizeFormatter, tokenStore, analyticsTracker, resourceProvider,
                    entitlementsRepository, upgradeDialogLauncher,
                )
            },
            DocumentDetailViewModel::class.java to {
                // DocumentUploadProcessor and DocumentDescriptionFormatter are made per screen.
                // The formatter takes the time zone provider and file sizes.
                DocumentDetailViewModel(
                    documentsRepository, connectionsRepository, projectRepository, entitlementsRepository,
                    DocumentUploadProcessor(documentUploadRepository),
                    DocumentDescriptionFormatter(timeZoneProvider, fileSizeFormatter, resourceProvider),
                    upgradeDialogLauncher, fileOpener, resourceProvider, fileSizeFormatter, tokenStore,
                )
            },
            PdfViewerViewModel::class.java to { PdfViewerViewModel(promptsRepository, documentOpener, dispatchers) },
            ReadSignViewModel::class.java to {
                // Reads documentSigningStateController when the view model is made, so it gets the
                // session that is active at that moment, the same one the signing screen gets
                // while that session lasts.
                ReadSignViewModel(
                    documentSigningStateController, promptsRepository, tokenStore, alertPresenter, resourceProvider,
                    signatureStorage, initialsStorage,
                    analyticsTracker,
                )
            },
            DocumentSigningViewModel::class.java to {
                // Takes the signing session the same way as ReadSignViewModel. TopActivityHolder
                // wraps the top activity provider for it.
                DocumentSigningViewModel(
                    documentSigningStateController, promptsRepository, alertPresenter, analyticsTracker, tokenStore,
                    TopActivityHolder(topActivityProvider), resourceProvider,
                )
            },

            RelationshipViewModel::class.java to {
                // The clipboard is the platform ClipboardManager from getSystemService.
                // RelationshipRepository is a new instance over relationshipDao.
                RelationshipViewModel(
                    ConnectionsWrapper(relationshipDao), RelationshipRepository(relationshipDao), snackbarPresenter,
                    app.getSystemService(ClipboardManager::class.java), resourceProvider,
                )
            },
            EditOrganizationDetailsViewModel::class.java to {
                // Organization details are edited through profileRepository.
                EditOrganizationDetailsViewModel(profileRepository, analyticsTracker, alertPresenter, snackbarPresenter, resourceProvider)
            },
            TeamAdminViewModel::class.java to {
                // Team members are mapped to cells through a new TeamMemberMapper, with
                // entitlements checked for team actions.
                TeamAdminViewModel(
                    teamRepository, currentUserRepository, entitlementsRepository, alertPresenter, snackbarPresenter,
                    analyticsTracker, TeamMemberMapper(resourceProvider), resourceProvider,
                )
            },
            TeamInviteViewModel::class.java to {
                // Invites validate e-mail with a new validator over configStore and read device
                // contacts through the content resolver.
                TeamInviteViewModel(
                    teamRepository, DeviceContactReader(app.contentResolver), analyticsTracker, alertPresenter, snackbarPresenter,
                    resourceProvider, InviteEmailValidator(configStore), errorBodyParser,
                )
            },
            SubscriptionsViewModel::class.java to { SubscriptionsViewModel(entitlementsRepository, configStore, resourceProvider) },
            UpgradeViewModel::class.java to { UpgradeViewModel(analyticsTracker) },
            SettingsViewModel::class.java to {
                // Settings combine entitlements, filter counts, configHolder, custom tabs,
                // sign-out through endSessionUrlBuilder and the roadmap.
                SettingsViewModel(
                    entitlementsRepository, filterStatisticsRepository, analyticsTracker, configHolder, customTabsHandler,
                    authenticationRepository, endSessionUrlBuilder, roadmapRepository, resourceProvider, snackbarPresenter,
                )
            },
            ProfileViewModel::class.java to {
                // The profile view data mapper validates e-mail through a new validator over
                // configStore.
                ProfileViewModel(
                    profileRepository, currentUserRepository, connectionsRepository, usersRepository, connectionsSynchronizer,
                    ProfileViewDataMapper(InviteEmailValidator(configStore), resourceProvider), analyticsTracker, resourceProvider,
                )
            },
            ProfileEditViewModel::class.java to {
                // Profile edits go through profileRepository, with the current user.
                ProfileEditViewModel(profileRepository, currentUserRepository, analyticsTracker, resourceProvider)
            },

            ShareIncomingViewModel::class.java to {
                // Each share screen keeps its own list of the documents it uploaded for the new task.
                ShareIncomingViewModel(
                    authenticationRepository, currentUserRepository, obroTiaRepository, documentUploadRepository,
                    PromptDocumentsHolder(), entitlementsRepository, preferencesStore, linkPreviewRepository, obroTiaNavigator,
                    alertPresenter, upgradeDialogLauncher, toastNotifier, analyticsTracker, errorBodyParser, fileSizeFormatter,
                    resourceProvider,
                )
            },

        )
    }

    // Assigned eagerly, but it reads viewModels only inside create, so the map and everything its
    // lambdas use are built at the first request. Asking for HomeViewModel::class.java runs that
    // lambda and casts its result. An unlisted class throws the IllegalArgumentException from
    // creatorOf.
    override val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // cast checks the creator's result against the requested class and throws
        // ClassCastException if a map entry returns another type.
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            modelClass.cast(creatorOf(viewModels, modelClass)(extras))!!
    }

    // Components of broadcast receivers and services, by class

    private val receiverComponents: Map<Class<out WidgetComponent>, () -> WidgetComponent> by lazy {
        // Two receiver components, each built fresh per request. The widget component uses sign-in
        // state and WorkManager, and the reply receiver uses the comment queue.
        mapOf(
            AssignedToMeWidgetComponent::class.java to { AssignedToMeWidgetComponent(authenticationRepository, workManagerHolder) },
            NotificationActionReceiverModel::class.java to {
                // Notification actions post through localCommentsProcessor on applicationScope, so
                // the post continues after the receiver returns.
                NotificationActionReceiverModel(localCommentsProcessor, notificationPresenter, resourceProvider, dispatchers, applicationScope)
            },
        )
    }

    // Same lookup-and-cast as viewModelFactory, over receiverComponents and with no extras. An
    // unlisted class throws IllegalArgumentException.
    override val navigationRegistry: WidgetComponent.Factory = object : WidgetComponent.Factory {
        override fun <T : WidgetComponent> get(componentClass: Class<T>): T =
            componentClass.cast(creatorOf(receiverComponents, componentClass)())!!
    }

    private val serviceComponents: Map<Class<out WidgetRemoteViewsFactory>, () -> WidgetRemoteViewsFactory> by lazy {
        // Two service components, each built fresh per request: the widget's list data and the
        // messaging service's component.
        mapOf(
            AssignedToMeWidgetServiceModel::class.java to {
                // The widget's rows come from the prompts repository, synchronizer and view
                // configuration feed, with texts through WidgetResources.
                AssignedToMeWidgetServiceModel(
                    syncStatusRepository, promptsRepository, promptsSynchronizer, viewConfigurationFeed, WidgetResources(resourceProvider),
                )
            },
            NotificationComponent::class.java to {
                // NotificationModule bundles WorkManager, the foreground tracker, the presenter
                // and the widget updater for incoming pushes. The component gets
                // cloudMessagingRepository alongside it.
                NotificationComponent(
                    cloudMessagingRepository,
                    NotificationModule(app, workManagerHolder, appForegroundTracker, notificationPresenter, assignedToMeWidgetUpdater),
                )
            },
        )
    }

    // Same lookup-and-cast over serviceComponents. An unlisted class throws
    // IllegalArgumentException.
    override val networkFactory: WidgetRemoteViewsFactory.Factory = object : WidgetRemoteViewsFactory.Factory {
        override fun <T : WidgetRemoteViewsFactory> get(modelClass: Class<T>): T =
            modelClass.cast(creatorOf(serviceComponents, modelClass)())!!
    }

    // Sign-in: the token store, the clock; sign-in and sign-out listeners and the data wiped on sign-out

    val preferencesStore by lazy { PreferencesStore(app.getSharedPreferences("app", Context.MODE_PRIVATE)) }

    // SectionUtils is passed as a value, so it is an object, shared with authTokenStore.
    val cellCipher by lazy { CellCipher(SectionUtils) }

    // Tokens are kept in the app's private preferences through the cipher. Changing the cipher or
    // the preference file name makes stored tokens unreadable, so the user would need to sign in
    // again.
    val authTokenStore by lazy { AuthTokenStore(preferencesStore, cellCipher, SectionUtils) }

    // One clock for the whole graph, so every time-dependent mapper, formatter and repository
    // reads time from the same place.
    val clock by lazy { Clock() }

    // Start: the activity on top, remote configuration (version gate)

    val topActivityProvider by lazy { TopActivityProvider() }

    /** Remote configuration, read from this settings file (key=value lines). */
    val configStore by lazy { SettingsConfigStore(File(app.filesDir, "remote_config.properties")) }

    // NoOpHolder and ConfigHolder both read from configStore. Settings and the version checker
    // take the holder.
    val configHolder by lazy { ConfigHolder(NoOpHolder(configStore), configStore) }

    // Checks the remote configuration against the top activity to decide whether this version may
    // still be used. WelcomeViewModel takes it.
    internal val unsupportedVersionChecker by lazy { UnsupportedVersionChecker(topActivityProvider, configHolder) }

    // Web pages: custom tabs, else the browser

    internal val browserFactory by lazy { BrowserFactory(BrowserResolver(app.packageManager)) }

    // A new LaunchState belongs to this one handler, which is shared by every screen that opens
    // web pages.
    internal val customTabsHandler by lazy { RealCustomTabsHandler(topActivityProvider, LaunchState(), browserFactory) }

    // The app store is opened through the same browser factory. The deep link coordinator takes
    // it.
    val appStore by lazy { AppStore(browserFactory) }

    // Map lookup uses Class equality, so only the exact class listed finds a creator. The message
    // names the missing class, for example "AppComponent2 does not create com.x.FooViewModel".
    private fun <C> creatorOf(creators: Map<out Class<*>, C>, type: Class<*>): C =
        creators[type] ?: throw IllegalArgumentException("AppComponent2 does not create ${type.name}")

    // These names are the Room database file names in the app's databases directory. Renaming one
    // makes Room open a new, empty file and leave the old data in place.
    private companion object {
        const val LOCAL_DATABASE_NAME = "getbusylocaldb"
        const val REMOTE_DATABASE_NAME = "getbusyremotedb"
    }
}
