/*
 * Glues the share screen's flows together. The adapter extensions re-expose DocumentFileKind,
 * AttrColor, ResourceProvider and LinkPreviewRepository members under the names the screen code
 * calls. The combine overloads merge two to four flows and pass each latest set of values to a
 * transform class. callTransform invokes that transform with the current continuation and casts
 * its result to the flow's element type. Each combined flow emits once every input has emitted,
 * then again whenever any input changes.
 */
package app.share.incoming

import android.content.Context
import app.connectiondetail.documents2.DocumentFileKind
import app.linkpreview.LinkPreviewRepository
import app.linkpreview.LinkPreviewViewData
import app.pelteren.attachments.WebLinkCellViewData
import app.resources2.ResourceProvider
import app.views.AttrColor
import com.brivotor.app.share.ui.OutputsCombiner
import com.brivotor.app.share.ui.ShareFilesViewDataStreamLambda
import com.brivotor.app.share.ui.ShareIncomingViewModel.UploadStatus
import com.brivotor.app.share.ui.ShareTextViewDataStreamLambda
import com.brivotor.app.share.ui.ShareUrlViewDataReference
import com.brivotor.app.share.ui.SubmitButtonEnabledLambda
import com.brivotor.app.share.ui.TaskModeToolbarReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import okhttp3.HttpUrl

// Joins for the share screen's files in this package: the names they call members by, and the
// combine steps that take the screen's hand-written transform classes.

/** The screen state a share type's flow emits, under the name its builder declares. */
typealias ShareIncomingUiViewData = ShareIncomingViewData

/**
 * Getters written as functions, for callers that use get-style names; like those below, each only
 * forwards to the property.
 */
fun DocumentFileKind.getIconResId(): Int = iconResId

fun DocumentFileKind.getTitleResId(): Int = titleResId

fun DocumentFileKind.getColor(): AttrColor = color

/** The colour's value in [context]'s theme. */
fun AttrColor.resolveColor(context: Context): Int = resolve(context)

/** An integer resource, under the name the validity checks read it by. */
fun ResourceProvider.getInt(resId: Int): Int = getInteger(resId)

/** A string resource, under the name the toolbar builder reads it by. */
fun ResourceProvider.resolve(resId: Int): String = getString(resId)

/** The link previews of [urls] as they arrive (fetching those not asked for before). */
fun LinkPreviewRepository.linkMetadataFlow(urls: List<HttpUrl>): Flow<Map<HttpUrl, LinkPreviewViewData>> =
    fetchMetadata(urls)

/** The web link cell of [shareUrl], made from these previews. */
fun Flow<Map<HttpUrl, LinkPreviewViewData>>.ShareUrlViewDataStream(shareUrl: ShareUrl): Flow<WebLinkCellViewData?> =
    ShareUrlViewDataStream(this, shareUrl)

/**
 * Calls a transform written as a suspend lambda class (its last argument is the continuation),
 * handing it this coroutine's continuation. These transforms never suspend, so their result comes
 * back at once.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun <R> callTransform(transform: (Continuation<Any?>) -> Any?): R =
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> transform(continuation) } as R

/**
 * Joins files, titles and upload statuses into one triple. Its output type matches the attachments
 * input of the four-flow combine below, so the two chain.
 */
internal fun combine(
    files: Flow<List<ShareAttachment>>,
    titles: Flow<Map<Int, String>>,
    statuses: Flow<Map<Int, UploadStatus>>,
    transform: OutputsCombiner,
): Flow<Triple<List<ShareAttachment>, Map<Int, String>, Map<Int, UploadStatus>>> =
    kotlinx.coroutines.flow.combine(files, titles, statuses) { a, b, c -> callTransform { transform(a, b, c, it) } }

/**
 * The transform receives taskMode, attachments, selectedIndex and isUploading in that order,
 * followed by the continuation.
 */
internal fun combine(
    taskMode: Flow<Boolean>,
    attachments: Flow<Triple<List<ShareAttachment>, Map<Int, String>, Map<Int, UploadStatus>>>,
    selectedIndex: Flow<Int>,
    isUploading: Flow<Boolean>,
    transform: ShareFilesViewDataStreamLambda,
): Flow<ShareIncomingViewData> =
    kotlinx.coroutines.flow.combine(taskMode, attachments, selectedIndex, isUploading) { a, b, c, d ->
        callTransform { transform(a, b, c, d, it) }
    }

/**
 * The text share's screen state, rebuilt whenever the comment or the upload flag changes.
 */
internal fun combine(
    comment: Flow<String?>,
    isUploading: Flow<Boolean>,
    transform: ShareTextViewDataStreamLambda,
): Flow<ShareIncomingViewData> =
    kotlinx.coroutines.flow.combine(comment, isUploading) { a, b -> callTransform { transform(a, b, it) } }

/**
 * An extension on the link cell stream, such as the one ShareUrlViewDataStream returns, so calls
 * can chain on it.
 */
internal fun Flow<WebLinkCellViewData?>.combine(
    isUploading: Flow<Boolean>,
    transform: ShareUrlViewDataReference,
): Flow<ShareIncomingViewData> =
    kotlinx.coroutines.flow.combine(this, isUploading) { a, b -> callTransform { transform(a, b, it) } }

/**
 * The submit button's enabled state, rebuilt from the latest title and comment validity and all
 * upload statuses.
 */
internal fun combine(
    titleValid: Flow<Boolean>,
    commentValid: Flow<Boolean>,
    statuses: Flow<Map<Int, UploadStatus>>,
    transform: SubmitButtonEnabledLambda,
): Flow<Boolean> =
    kotlinx.coroutines.flow.combine(titleValid, commentValid, statuses) { a, b, c -> callTransform { transform(a, b, c, it) } }

/**
 * The toolbar state from subtitle, validity and upload flag; as in the others, each emission calls
 * the transform once.
 */
internal fun combine(
    subtitle: Flow<String?>,
    isValid: Flow<Boolean>,
    isUploading: Flow<Boolean>,
    transform: TaskModeToolbarReference,
): Flow<ToolbarViewData> =
    kotlinx.coroutines.flow.combine(subtitle, isValid, isUploading) { a, b, c -> callTransform { transform(a, b, c, it) } }
