/*
 * Four factories, one per child view model of the prompt detail. Each holds the app-wide objects
 * its view model needs and builds a new view model on every create call. Nothing is cached: two
 * create calls give two view models that share the held repositories but receive fresh wrapper
 * objects. The per-screen value (configuration, params or factories) is the only argument that
 * differs between calls. Arguments are positional, so their order must follow each view model's
 * constructor, and swapping two parameters of the same type would still compile.
 */
package com.brivotor.app.pelteren.ui

import app.actionsheet.ActionSheetPresenter
import app.alert.AlertDisplayer
import app.analytics2.UserAnalyticsTracker
import app.attachments.FileOpener
import app.card.PromptsDao2
import app.connectiondetail.documents2.DocumentVersionCellViewDataFactory
import app.connectioncreation.ConnectionCreationRepository
import app.connections.model.ConnectionsRepository
import app.data.ByteSizeFormatter
import app.documents.model.DocumentUploadRepository
import app.documents.model.DocumentsRepository
import app.entitlements.benefit.EntitlementsRepository
import app.entitlements.subscriptions.UpgradeDialogLauncher
import app.formfields.TopActivityHolder
import app.linkpreview.CommentLinkProcessor
import app.linkpreview.LinkPreviewRepository
import app.navigation.state.TokenStore
import app.obrotia.model.ObroTiaRepository
import app.pelteren.actions.LocalCommentsProcessor
import app.pelteren.actions.LocalCommentsRepository
import app.pelteren.actions.PelteRenAddAttachmentProcessor
import app.pelteren.actions.PromptActionsRepository
import app.pelteren.actions.PromptAttachmentsRepository
import app.pelteren.attachments.AttachmentsChildViewModel
import app.pelteren.attachments.AttachmentsDependencies
import app.pelteren.attachments.AttachmentsViewModelFactory
import app.pelteren.participants.ParticipantActionReducer
import app.pelteren.participants.ParticipantsViewModel
import app.pelteren.participants.PromptParticipantsViewMapper
import app.pelteren.relations.ChildViewModelFactory
import app.pelteren.relations.DependencyHolder
import app.pelteren.relations.PromptRelationsChildViewModel
import app.projects.ProjectRepository
import app.prompts.model.PromptsSynchronizer
import app.realtime.TypingUpdatesProcessor
import app.resources.ContextResourceProvider
import app.snackbar.Navigator
import app.activity.TopActivityProvider
import app.time.Clock
import app.ui.actionsheet.ActionSheetListener
import clipboard.ClipboardWriter
import com.brivotor.app.network.error.ErrorBodyParser
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigator
import com.brivotor.app.pelteren.ui.comments.CommentsChildViewModel
import com.brivotor.app.pelteren.ui.comments.CommentsChildViewModelFactory
import com.brivotor.app.pelteren.ui.comments.CommentsDependencies
import com.brivotor.libraries.commonuiview.impl.snackbar.RealSnackbarPresenter

// The prompt detail's child view models, each made for its configuration from the objects the
// app holds (what an assisted-injection factory does).

/** The comments of the prompt on screen. */
class CommentsChildViewModels(
    private val localCommentsRepository: LocalCommentsRepository,
    private val localCommentsProcessor: LocalCommentsProcessor,
    private val linkPreviewRepository: LinkPreviewRepository,
    private val typingUpdatesProcessor: TypingUpdatesProcessor,
    private val commentsDependencies: CommentsDependencies,
    private val snackbarPresenter: RealSnackbarPresenter,
    private val obroTiaNavigator: ObroTiaNavigator,
    private val clock: Clock,
    private val actionSheetPresenter: ActionSheetPresenter,
    private val resourceProvider: ContextResourceProvider,
    private val analyticsTracker: UserAnalyticsTracker,
    private val clipboardWriter: ClipboardWriter,
) : CommentsChildViewModelFactory {
    /**
     * configuration goes in twelfth place, before clipboardWriter, not last; moving it changes
     * which constructor parameter receives it. Every other argument is a held field passed through
     * as is, so all comment view models share these instances.
     */
    override fun create(configuration: CommentsChildViewModel.Configuration): CommentsChildViewModel = CommentsChildViewModel(
        localCommentsRepository, localCommentsProcessor, linkPreviewRepository, typingUpdatesProcessor, commentsDependencies,
        snackbarPresenter, obroTiaNavigator, clock, actionSheetPresenter, resourceProvider, analyticsTracker, configuration, clipboardWriter,
    )
}

/** The participants of the prompt on screen. */
class ParticipantsViewModels(
    private val obroTiaRepository: ObroTiaRepository,
    private val resourceProvider: ContextResourceProvider,
    private val connectionCreationRepository: ConnectionCreationRepository,
    private val promptActionsRepository: PromptActionsRepository,
    private val promptsDao: PromptsDao2,
    private val errorBodyParser: ErrorBodyParser,
    private val alertPresenter: AlertDisplayer,
    private val snackbarPresenter: Navigator,
    private val upgradeDialogLauncher: UpgradeDialogLauncher,
    private val analyticsTracker: UserAnalyticsTracker,
    private val tokenStore: TokenStore,
) : ParticipantActionReducer {
    /**
     * resourceProvider is passed twice: once wrapped in a PromptParticipantsViewMapper built anew
     * on each call, and once directly, so both refer to the same provider. The per-screen Params
     * goes last.
     */
    override fun create(action: ParticipantsViewModel.Params): ParticipantsViewModel = ParticipantsViewModel(
        obroTiaRepository, PromptParticipantsViewMapper(resourceProvider), connectionCreationRepository, promptActionsRepository, promptsDao,
        errorBodyParser, alertPresenter, snackbarPresenter, upgradeDialogLauncher, analyticsTracker, tokenStore, resourceProvider, action,
    )
}

/** The attachments of the prompt on screen. */
class AttachmentsChildViewModels(
    private val documentsRepository: DocumentsRepository,
    private val promptAttachmentsRepository: PromptAttachmentsRepository,
    private val documentCellFactory: DocumentVersionCellViewDataFactory,
    private val fileSizeFormatter: ByteSizeFormatter,
    private val documentUploadRepository: DocumentUploadRepository,
    private val promptsSynchronizer: PromptsSynchronizer,
    private val linkPreviewRepository: LinkPreviewRepository,
    private val commentLinkProcessor: CommentLinkProcessor,
    private val obroTiaNavigator: ObroTiaNavigator,
    private val topActivityProvider: TopActivityProvider,
    private val fileOpener: FileOpener,
    private val actionSheetListener: ActionSheetListener,
    private val alertPresenter: AlertDisplayer,
    private val analyticsTracker: UserAnalyticsTracker,
    private val resourceProvider: ContextResourceProvider,
) : AttachmentsViewModelFactory {
    /**
     * Three helpers are built fresh on each call. AttachmentsDependencies wraps the cell factory.
     * PelteRenAddAttachmentProcessor is built from the upload repository, the attachments
     * repository and the synchronizer. TopActivityHolder wraps the activity provider. As a result,
     * promptAttachmentsRepository reaches the view model twice, directly and inside the processor,
     * as the same instance. factories comes last.
     */
    override fun create(factories: AttachmentsChildViewModel.Factories): AttachmentsChildViewModel = AttachmentsChildViewModel(
        documentsRepository, promptAttachmentsRepository, AttachmentsDependencies(documentCellFactory), fileSizeFormatter,
        PelteRenAddAttachmentProcessor(documentUploadRepository, promptAttachmentsRepository, promptsSynchronizer), linkPreviewRepository,
        commentLinkProcessor, obroTiaNavigator, TopActivityHolder(topActivityProvider), fileOpener, actionSheetListener, alertPresenter,
        analyticsTracker, resourceProvider, factories,
    )
}

/** The relations (connections, projects, tags) of the prompt on screen. */
class PromptRelationsChildViewModels(
    private val projectRepository: ProjectRepository,
    private val connectionsRepository: ConnectionsRepository,
    private val entitlementsRepository: EntitlementsRepository,
    private val promptActionsRepository: PromptActionsRepository,
    private val resourceProvider: ContextResourceProvider,
    private val snackbarPresenter: Navigator,
    private val upgradeDialogLauncher: UpgradeDialogLauncher,
    private val tokenStore: TokenStore,
    private val analyticsTracker: UserAnalyticsTracker,
) : ChildViewModelFactory {
    /**
     * resourceProvider goes in both wrapped in a new DependencyHolder and as itself, so the two
     * refer to the same provider. The per-screen Configuration2 comes last; everything else is a
     * held field passed as is.
     */
    override fun create(configuration: PromptRelationsChildViewModel.Configuration2): PromptRelationsChildViewModel = PromptRelationsChildViewModel(
        projectRepository, connectionsRepository, entitlementsRepository, promptActionsRepository, DependencyHolder(resourceProvider),
        snackbarPresenter, upgradeDialogLauncher, tokenStore, analyticsTracker, resourceProvider, configuration,
    )
}
