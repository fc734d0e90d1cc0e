/*
 * Adapts realtime, repository and user services to the names the signing state uses. Private
 * channel events are observed by name and decoded from JSON with a Moshi instance created on first
 * use. Prompt ids held untyped by the signing state are cast to prompt ids before the repositories
 * see them. Backend signature types are translated into attachment signing modes.
 */
package com.brivotor.app.pelteren.ui.signing

import app.activity.AttachmentVersion
import app.activity.Prompt
import app.comment.db.SigningResult
import app.documents.model.ConfiguredAttachment
import app.pelteren.actions.PromptActionsRepository
import app.pelteren.actions.PromptAttachmentsRepository
import app.realtime.ChannelEventFlows
import app.user.CurrentUserRepository
import com.brivotor.app.pelteren.model.remote.SignRequestRemoteDto
import com.squareup.moshi.Moshi
import identifiers.Identifier
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The signed-in user's realtime session as the signing state reads it: [user] is the channel
 * source of the user's private channel (which gives no events while nobody is signed in).
 */
class SigningUserSession(val user: ChannelEventFlows?)

/**
 * Each read wraps this channel source in a new session object.
 */
val ChannelEventFlows.userSession: SigningUserSession
    get() = SigningUserSession(this)

/** Typed events of the user's private realtime channel, read from their JSON. */
object SigningPrivateChannels {
    // The app's JSON setup: the events carry UUIDs (a job's id) and dates.
    private val moshi by lazy { app.json.create() }

    // A new adapter is looked up for the type on each call.
    fun <T : Any> privateEvents(user: ChannelEventFlows, eventName: String, type: KClass<T>): Flow<T> {
        val adapter = moshi.adapter(type.java)
        // JSON that decodes to null is dropped by mapNotNull. Errors thrown by fromJson are not
        // caught here, so they end the flow.
        return user.observe(eventName).mapNotNull { json -> adapter.fromJson(json) }
    }
}

/**
 * Every channel source returns the same shared object; the receiver is not used.
 */
val ChannelEventFlows.pusherChannels: SigningPrivateChannels
    get() = SigningPrivateChannels

/** The signing state keeps the prompt id untyped; these take it as the prompt's id. */
@Suppress("UNCHECKED_CAST")
suspend fun PromptAttachmentsRepository.downloadConfiguredAttachmentForSigning(
    attachment: AttachmentVersion,
    promptId: Identifier<*, UUID>,
): ConfiguredAttachment = downloadConfiguredAttachmentForSigning(attachment, promptId as Identifier<Prompt, UUID>)

/**
 * The generic cast is unchecked because of type erasure, so it never fails at runtime; the id's
 * UUID is passed on as it is.
 */
@Suppress("UNCHECKED_CAST")
suspend fun PromptActionsRepository.sign(promptId: Identifier<*, UUID>, signature: SignRequestRemoteDto): SigningResult =
    sign(promptId as Identifier<Prompt, UUID>, signature)

/** The signed-in user's id as last known, or null. */
fun CurrentUserRepository.currentUserId() = cachedUserId()

/** How each document of a prompt is signed, as the backend lists them. */
class SigningModesSource(private val attachmentsRepository: PromptAttachmentsRepository) {
    // Keys are kept as returned; only the values are translated. The when has no else branch, so
    // it must cover every SignatureType.
    @Suppress("UNCHECKED_CAST")
    suspend fun getDocumentSigningStatuses(promptId: Identifier<*, UUID>): Map<Identifier<app.documents.model.Document, UUID>, attachments.AttachmentSigningMode> =
        attachmentsRepository.getDocumentSigningStatuses(promptId as Identifier<Prompt, UUID>).mapValues { (_, type) ->
            when (type) {
                // NONE stays NONE, BASIC becomes MANUAL and CUSTOM becomes FIELDS.
                app.activity.SignatureType.NONE -> attachments.AttachmentSigningMode.NONE
                app.activity.SignatureType.BASIC -> attachments.AttachmentSigningMode.MANUAL
                app.activity.SignatureType.CUSTOM -> attachments.AttachmentSigningMode.FIELDS
            }
        }
}
