/*
 * Uploads a brand-new document as a multipart request and feeds write progress into the given
 * state flow. ProgressRequestBody reports bytes written against the total, stored as a fraction.
 * For example, 3 of 4 bytes gives 0.75. The document name doubles as the file part's file name.
 */
package app.documents.upload

import app.attachments.MimeType
import app.network.auth.RequestTimeouts
import app.upload.ProgressRequestBody
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.util.concurrent.TimeUnit

internal class UploadNewDocumentRequest(
    private val uploader: DocumentUploader,
    private val documentName: String,
    private val file: File,
    private val mimeType: MimeType,
) {
    /**
     * The division is in Double, so an empty file (total 0) yields NaN instead of throwing.
     */
    suspend operator fun invoke(state: MutableStateFlow<Double>) = file.asRequestBody(
        mimeType.toMediaType()
    )
        .let { requestBody ->
            ProgressRequestBody(requestBody) { uploaded, total ->
                state.value = uploaded.toDouble() / total.toDouble()
            }
        }
        .let {
            // Name, MIME type and size go as text parts; the timeouts match the version upload.
            uploader.api.uploadDocument(
                name = documentName.toRequestBody(MimeType.TEXT_TYPE.toMediaType()),
                type = mimeType.rawValue.toRequestBody(MimeType.TEXT_TYPE.toMediaType()),
                size = file.length().toString()
                    .toRequestBody(MimeType.TEXT_TYPE.toMediaType()),
                file = MultipartBody.Part.createFormData("files[]", documentName, it),
                requestTimeouts = RequestTimeouts(
                    read = Pair(30, TimeUnit.SECONDS),
                    write = Pair(10, TimeUnit.MINUTES),
                    connection = Pair(10, TimeUnit.MINUTES)
                ),
                loggingLevel = HttpLoggingInterceptor.Level.HEADERS
            )
        }
}
