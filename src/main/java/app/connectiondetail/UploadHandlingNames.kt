/*
 * Gives the connection detail's upload handlers short names for what they use: a finished
 * transfer's result and a transfer's progress, the effect channel, byte formatting, the size
 * limit, connectivity checks, alerts, logging and the token store. Every entry forwards to one
 * member or function and keeps no state of its own.
 */
package app.connectiondetail

import alert.showAlert as showAlertOf
import app.alert.AlertDisplayer
import app.alert.AlertViewData
import app.data.ByteSizeFormatter
import app.dto.isConnectivityError
import app.logging3.d
import app.logging3.logError as loggerError
import app.logging3.logWarn as loggerWarn
import app.upload.TransferState
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailViewModel
import com.brivotor.app.documents.model.DocumentUploadFileTooBigException
import connection.ConnectionDetailLogs.connectionDetailLogger
import events.EventChannel

/*
 * The names under which the connection detail's upload handlers (progress, failure) call the view
 * model's collaborators and log.
 */

/** The uploaded result of a completed transfer. */
val <T> TransferState.Completed<T>.value: T get() = result

/** The share of the transfer done, 0.0 to 1.0. */
fun TransferState<*>.fraction(): Double = fraction

/** Sends the effect to the screen. */
fun <T> EventChannel<T>.post(event: T) = send(event)

/**
 * formatFileSize and formatSize are two names for the same formatBytes call, so both give the same
 * text for the same byte count.
 */
fun ByteSizeFormatter.formatFileSize(bytes: Long): String = formatBytes(bytes)

fun ByteSizeFormatter.formatSize(bytes: Long): String = formatBytes(bytes)

/** The largest file size the backend accepts. */
val DocumentUploadFileTooBigException.maxSize: Long get() = maximumSize

/**
 * Forwards to isConnectivityError, so the upload failure handler and other code that calls
 * isConnectivityError always agree on what counts as a connectivity failure.
 */
fun Throwable.isConnectivityFailure(): Boolean = isConnectivityError()

/**
 * The call goes to the aliased import showAlertOf, not to a name of its own, so it cannot resolve
 * back to this extension and recurse.
 */
fun AlertDisplayer.showAlert(viewData: AlertViewData) = showAlertOf(viewData)

/** An alert with the title and message strings and an OK action. */
fun ConnectionDetailViewModel.buildAlertDialog(title: Int, message: Int): AlertViewData =
    buildAlertDialog(titleId = title, messageId = message)

/**
 * The message is handed on as a lambda, not as a built string; the logger decides when to call it.
 */
internal fun logDebug(t: Throwable, message: () -> String) = connectionDetailLogger.d(t, message)

/**
 * loggerWarn and loggerError are import aliases, so these wrappers can take the names logWarn and
 * logError without calling themselves.
 */
internal fun logWarn(t: Throwable, message: () -> String) = connectionDetailLogger.loggerWarn(t, message)

internal fun logError(t: Throwable, message: () -> String) = connectionDetailLogger.loggerError(t, message)

/** Keeps the result under [token] for the screen that reads it next. */
fun app.navigation.state.TokenStore.put(item: Any?, token: String) = store(item, token)

/** The document this version belongs to. */
val app.documents.model.DocumentVersion.id get() = documentId
