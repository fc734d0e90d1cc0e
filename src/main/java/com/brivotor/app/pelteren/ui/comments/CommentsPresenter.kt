/*
 * Drives the comment list for one prompt. Configuration supplies the scope, the prompt id stream,
 * the prompt state and the event channel as lambdas, which are read only when needed.
 * Outputs.viewData turns the prompt id stream into comments and then into comments with waypoints,
 * and shares the result as a StateFlow that starts at null. Inputs answers edit questions using
 * the injected clock. onAction cancels pending link-preview work.
 */
package com.brivotor.app.pelteren.ui.comments

import app.actionsheet.ActionSheetPresenter
import app.activity.Comment
import app.activity.Prompt
import app.activity.PromptWithDetail
import app.analytics2.UserAnalyticsTracker
import app.time.Clock as t1_2
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigator
import com.brivotor.app.pelteren.ui.PelteRenAction
import app.pelteren.comments.emitWaypointComments
import app.pelteren.comments.emitCommentsFor
import app.resources.ContextResourceProvider
import events.EventChannel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import identifiers.Identifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow as l1_2
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import app.linkpreview.LinkPreviewRepository
import app.pelteren.actions.LocalCommentsProcessor
import app.pelteren.actions.LocalCommentsRepository
import app.pelteren.actions.LocalComment
import app.realtime.UserTypingEvent
import app.snackbar.Navigator
import app.pelteren.flow.ActionCallback
import app.realtime.TypingUpdatesProcessor
import app.resources2.ResourceProvider
import com.brivotor.libraries.commonuiview.impl.snackbar.RealSnackbarPresenter as ActionRouter
import app.coroutines.createDefaultFlow
import app.ui.actionsheet.ActionSheetListener as SheetPresenter
import app.time.Clock
import java.util.UUID
import javax.inject.Inject
import clipboard.ClipboardWriter

class CommentsChildViewModel @Inject constructor(
    val localCommentRepository: LocalCommentsRepository,
    val sendCommentUseCase: LocalCommentsProcessor,
    val linkPreviewRepository: LinkPreviewRepository,
    val typingFlowBuilder: TypingUpdatesProcessor,
    val viewDataMapper: CommentsDependencies,
    attachmentsState: ActionRouter,
    val obroTiaState: ObroTiaNavigator,
    pendingSync: t1_2,
    userProfile: ActionSheetPresenter,
    markdownUtils: ContextResourceProvider,
    val analyticsReporter: UserAnalyticsTracker,
    val configuration: Configuration,
    val clipboard: ClipboardWriter,
) : ActionCallback {
    /**
     * The next four properties re-expose constructor parameters under their interface or alias
     * types.
     */
    val navigator: Navigator = attachmentsState
    val pendingSync: Clock = pendingSync
    val userProfile: SheetPresenter = userProfile
    val markdownUtils: ResourceProvider = markdownUtils

    /**
     * Each field is a function, so its value is fetched at the point of use rather than at
     * construction. For example, coroutineScope() is first called when viewData is first read.
     */
    data class Configuration(
        val coroutineScope: () -> CoroutineScope,
        val promptIdStream: () -> Flow<Identifier<Prompt, UUID>>,
        val combinedPromptState: () -> l1_2<PromptWithDetail?>,
        val eventStream: () -> EventChannel<PelteRenAction>,
    )

    val inputs = Inputs()

    override
    /**
     * Cancels the link-preview fetches still running when the view model is cleared.
     */
    fun onAction() {
        // cancelChildren cancels the running jobs but leaves the repository scope's own Job
        // active, so later preview fetches can still launch.
        linkPreviewRepository.scope.coroutineContext.cancelChildren()
    }

    /**
     * Calls the configuration lambda again on every read instead of caching the result.
     */
    val combinedPromptState get() = configuration.combinedPromptState()

    /**
     * The comment list for one state of the prompt: its comments, those not sent yet, and who is
     * typing.
     */
    suspend fun processComments(prompt: PromptWithDetail, localComments: List<LocalComment>, typingUser: UserTypingEvent?) =
        CommentsViewDataBuilder(this)(prompt, localComments, typingUser)

    inner class Outputs {
        var newCommentWaypoint: CommentWaypoint? = null

        // lazy builds the pipeline once, on first access, so the configuration lambdas are not
        // touched before the list is observed.
        val viewData by lazy {
            val promptIdScope = configuration.promptIdStream()
            // distinctUntilChanged stops a repeated id from restarting the work. When a new id
            // arrives, flatMapLatest cancels the comment flow for the previous prompt.
            val viewDataFlow = promptIdScope.distinctUntilChanged().flatMapLatest {
                flow { emitCommentsFor(this@CommentsChildViewModel, it) }
            }

            // This outer Outputs instance is passed along, so the waypoint stage can reach
            // newCommentWaypoint.
            val commentsFlow = viewDataFlow.flatMapLatest {
                flow { emitWaypointComments(this@CommentsChildViewModel, it, this@Outputs) }
            }

            // The shared flow runs in the configured scope and starts at null until the first
            // comments are built.
            commentsFlow.stateIn(configuration.coroutineScope(), createDefaultFlow(), null)
        }
    }
    val outputs = Outputs()

    /** The comment list shown, null until the first comments are built. */
    val viewData get() = outputs.viewData

    inner class Inputs {
        val viewModel get() = this@CommentsChildViewModel

        /**
         * Returns false when there is no deadline. Otherwise the deadline, a local time placed in
         * the clock's zone, must be strictly after the clock's now. A deadline of 10:05 gives true
         * at 10:00 and false at exactly 10:05.
         */
        fun isWithinEditWindow(comment: Comment): Boolean {
            val editableUntil = comment.editableUntil
            if (editableUntil == null) {
                return false
            } else {
                val now = pendingSync.now()
                val zone = pendingSync.zone()
                // Editable while the deadline, read in the current zone, is still after now.
                return editableUntil.atZone(zone).toInstant().compareTo(now) > 0
            }
        }
    }
}
