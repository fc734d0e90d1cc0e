package com.brivotor.app.pelteren.ui.comments

import app.actionsheet.ActionSheetPresenter
import app.activity.Comment
import app.activity.Prompt
import activity.PromptStatus
import app.analytics2.UserAnalyticsTracker
import androidx.compose.ui.platform.t1_2
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigator
import com.brivotor.app.pelteren.ui.PelteRenAction
import app.pelteren.comments.CommentsWaypointFlatMapContinuation
import app.pelteren.comments.ViewDataFlatMapContinuation
import app.resources.ContextResourceProvider
import events.EventChannel
import helpers.ScopeUtils
import helpers.connectionFlatMapLatest
import helpers.connectionStateIn
import identifiers.Identifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.l1_2
import kotlinx.coroutines.flow.o0_2
import app.linkpreview.LinkPreviewRepository
import app.pelteren.actions.LocalCommentsProcessor
import app.pelteren.actions.LocalCommentsRepository
import app.snackbar.Navigator
import app.pelteren.flow.ActionCallback
import app.realtime.TypingUpdatesProcessor
import app.resources2.ResourceProvider
import routing.ActionRouter
import session.SessionState
import sessionstate.SessionStateProvider
import app.coroutines.createDefaultFlow
import sheets.SheetPresenter
import time.Moment
import timekeeping.Clock
import java.util.UUID
import javax.inject.Inject

/**
 * Drives the comment list for a prompt detail screen; several constructor parameters are stored
 * under narrower interface types.
 */
internal class CommentsPresenter @Inject constructor(
    val commentsRepositoryA: LocalCommentsRepository,
    val localCommentsProcessor: LocalCommentsProcessor,
    val commentRepository: LinkPreviewRepository,
    val clock: TypingUpdatesProcessor,
    val commentsDependencies: CommentsDependencies,
    sessionState: SessionState,
    attachmentsState: ActionRouter,
    val obroTiaState: ObroTiaNavigator,
    pendingSync: t1_2,
    userProfile: ActionSheetPresenter,
    markdownUtils: ContextResourceProvider,
    val analyticsReporter: UserAnalyticsTracker,
    val configuration: Configuration
) : ActionCallback {
    val sessionState: SessionStateProvider = sessionState
    val attachmentsState: Navigator = attachmentsState
    val pendingSync: Clock = pendingSync
    val userProfile: SheetPresenter = userProfile
    val markdownUtils: ResourceProvider = markdownUtils

    data class Configuration(
        val viewModelScope: () -> CoroutineScope,
        val promptIdStream: () -> Flow<Identifier<Prompt, UUID>>,
        val combinedPromptState: () -> l1_2<PromptStatus>,
        val eventStream: () -> EventChannel<PelteRenAction>,
    )

    val editWindowChecker = EditWindowChecker()

    override
    /**
     * Releases the context of the link-preview repository's scope when this callback fires.
     */
    fun onEvent() {
        ScopeUtils.release(commentRepository.scope.context())
    }

    /**
     * Read afresh from the configuration on every access rather than cached.
     */
    val combinedPromptState get() = configuration.combinedPromptState()

    /**
     * Holds the comment list stream; dataStream is left null here and is passed with this holder
     * into the comments continuation.
     */
    inner class CommentsHolder {
        var dataStream: CommentWaypoint? = null

        // Built lazily on first access, so the scope factories in the configuration are not called
        // before the stream is needed.
        val scope by lazy {
            val promptIdScope = configuration.promptIdStream()
            // Each new prompt ID replaces the previous view-data flow, and each new view data
            // replaces the previous comments flow.
            val viewDataFlow = o0_2(promptIdScope).connectionFlatMapLatest(
                ViewDataFlatMapContinuation(this@CommentsPresenter)
            )

            val commentsFlow = viewDataFlow.connectionFlatMapLatest(
                CommentsWaypointFlatMapContinuation(
                    this@CommentsPresenter,
                    this@CommentsHolder
                )
            )

            // Shared in the view-model scope with null as the value before the first emission.
            commentsFlow.connectionStateIn(configuration.viewModelScope(), createDefaultFlow(), null)
        }
    }
    val commentsHolder = CommentsHolder()

    inner class EditWindowChecker {
        fun isWithinEditWindow(comment: Comment): Boolean {
            val editableUntil = comment.editableUntil
            // A comment with no edit deadline is never editable.
            if (editableUntil == null) {
                return false
            } else {
                val now = pendingSync.now()
                val zone = pendingSync.zone()
                // Editable while the deadline, read in the current zone, is still after now.
                return Moment.of(editableUntil, zone).compareTo(now) > 0
            }
        }
    }
}
