/*
 * Fits the shared share-incoming module to the names the share screen's files call. Type aliases
 * bring its types into this package, and extension functions and properties forward to differently
 * named members of repositories, formatters, notifiers and generated bindings. Each adapter is a
 * one-line delegation with no state, so all behaviour lives in the members it forwards to. The
 * contains operator on List<FileExtension> lets callers test a raw extension such as "pdf" after
 * KeySanitizer normalizes it.
 */
package com.brivotor.app.share.ui

import android.content.Context
import app.attachments.FileExtension
import app.auth2.AuthenticationRepository
import app.data.ShortFileSizeFormatter
import app.documents.model.DocumentUploadRepository
import app.documents.model.DocumentUploadResult
import app.documents.model.UploadLimits
import app.entitlements.benefit.EntitlementType
import app.entitlements.subscriptions.UpgradeDialogLauncher
import app.notify.ToastNotifier
import app.share.incoming.ShareUploadDependencies
import app.share.incoming.uploadShareAttachment
import app.system.KeySanitizer
import com.brivotor.android.getbusy.R
import com.brivotor.app.databinding.ActivityShareIncomingBinding
import com.brivotor.app.databinding.ContentShareIncomingBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.flow.Flow

// Joins for the share screen's files in this package: the types they name without importing, and
// the names they call members by.

typealias ShareAttachment = app.share.incoming.ShareAttachment
/**
 * In this package these names are the types themselves. The same-named functions in the forms
 * package build values of them.
 */
typealias ShareAttachmentCellViewData = app.share.incoming.ShareAttachmentCellViewData
typealias ShareIncomingViewData = app.share.incoming.ShareIncomingViewData
typealias ShareText = app.share.incoming.ShareText
/**
 * This is the share module's toolbar data type, separate from the settings one.
 */
typealias ToolbarViewData = app.share.incoming.ToolbarViewData

/**
 * The heading over the attachments: "Link" over a shared web link, a request to pick one over
 * several files in document mode, else none.
 */
fun ShareIncomingViewData.getSubheading(context: Context): String? = when {
    // A web link takes precedence: when both a link and single selection are set, the link heading
    // is shown.
    webLink != null -> context.getString(R.string.share_incoming_attachments_subhead_link)
    isAttachmentsSingleSelection -> context.getString(R.string.share_incoming_attachments_subhead_select)
    else -> null
}

/** Whether a user is signed in ([AuthenticationRepository.isSignedIn] under its caller's name). */
fun AuthenticationRepository.isLoggedIn(): Boolean = isSignedIn()

/** Reports a reached quota of this kind and offers the upgrade. */
fun UpgradeDialogLauncher.trackBenefitLimitReached(benefit: EntitlementType) = trackBenefitKeyReached(benefit)

/** Shows [context] (the message text) as a toast. */
fun ToastNotifier.show(context: String) = showToast(context)

/** Fetches the upload limits from the backend (and keeps them). */
suspend fun DocumentUploadRepository.fetchLatest(): UploadLimits = freshUploadLimits()

/** The upload limits last fetched, or null before the first fetch. */
fun DocumentUploadRepository.currentLimits(): UploadLimits? = cachedUploadLimits()

/** Uploads one shared file under [title] (or its own name), emitting progress until it is done. */
fun ShareUploadDependencies.upload(title: String?, attachment: ShareAttachment): Flow<DocumentUploadResult> =
    uploadShareAttachment(title, attachment, this)

/**
 * format and formatSize both forward to formatBytes, so either name gives the same text for the
 * same byte count.
 */
fun ShortFileSizeFormatter.format(bytes: Long): String = formatBytes(bytes)

fun ShortFileSizeFormatter.formatSize(bytes: Long): String = formatBytes(bytes)

/** The name the file was uploaded under. */
val DocumentUploadResult.fileName: String
    get() = filename

/** Whether a file with this extension (as in "pdf", any case) may be uploaded. */
operator fun List<FileExtension>.contains(extension: String): Boolean =
    contains(FileExtension(KeySanitizer.normalizeExtension(extension)))

/** The screen's toolbar, under the name the toolbar renderer reads it by. */
val ActivityShareIncomingBinding.toolbar: MaterialToolbar
    get() = activityShareIncomingToolbar

/** The task-mode switch, under the name the form renderer reads it by. */
val ContentShareIncomingBinding.taskModeSwitch: SwitchMaterial
    get() = contentShareIncomingTaskModeSwitch

/** The title input, under the name the form renderer reads it by. */
val ContentShareIncomingBinding.titleInput: TextInputEditText
    get() = contentShareIncomingTitleInput

/** The comment input, under the name the form renderer reads it by. */
val ContentShareIncomingBinding.commentsInput: TextInputEditText
    get() = contentShareIncomingCommentsInput

/** The comment input, under the name the form renderer fills its text by. */
val ContentShareIncomingBinding.commentsText: TextInputEditText
    get() = contentShareIncomingCommentsInput

/** Rebuilds the attachment cells of the (lazily made) controller from [data]. */
fun Lazy<ShareIncomingAttachmentsBindingController>.setData(data: ShareIncomingViewData) = value.setData(data)
