/*
 * Uploads a new version of an existing document as a multipart request and reports write progress
 * into a state flow. The file body is wrapped in ProgressRequestBody, whose callback stores
 * uploaded divided by total, so 512 of 2048 bytes gives 0.25. DocumentUploader reads that flow to
 * emit progress. The file name, MIME type string and byte size are sent as plain text parts beside
 * the file part, along with the document ID and ticket.
 */
package app.documents.upload

import app.attachments.MimeType
import identifiers.Identifier
import app.documents.model.Document
import app.network.auth.RequestTimeouts
import app.upload.ProgressRequestBody
import com.airbnb.epoxy.i0_2
import com.brivotor.app.documents.model.remote.DocumentVersionRemoteDto
import com.brivotor.app.network.ResultRemoteDto
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

internal class UploadDocumentVersionRequest(
    private val uploader: DocumentUploader,
    private val documentId: Identifier<Document, UUID>,
    private val ticket: String,
    private val fileName: String,
    private val file: File,
    private val mimeType: MimeType,
) {
    /**
     * Progress updates happen while the body is written during the API call; the call's result is
     * returned unchanged.
     */
    suspend operator fun invoke(state: MutableStateFlow<Double>): ResultRemoteDto<DocumentVersionRemoteDto> =
        file.asRequestBody(
            mimeType.toMediaType()
        )
            .let { requestBody ->
                ProgressRequestBody(requestBody) { uploaded, total ->
                    state.value = uploaded.toDouble() / total.toDouble()
                }
            }
            .let {
                // Reads time out after 30 seconds, while writes and connecting get 10 minutes each
                // for large files. At HEADERS level the interceptor logs request and response
                // headers but not bodies, so file contents stay out of logs. The file part goes
                // under the field name files[] with the given file name.
                uploader.api.uploadDocumentVersion(
                    documentGuid = i0_2.c(documentId),
                    ticket = ticket,
                    name = fileName.toRequestBody(MimeType.TEXT_TYPE.toMediaType()),
                    type = mimeType.rawValue.toRequestBody(MimeType.TEXT_TYPE.toMediaType()),
                    size = file.length().toString()
                        .toRequestBody(MimeType.TEXT_TYPE.toMediaType()),
                    file = MultipartBody.Part.createFormData("files[]", fileName, it),
                    requestTimeouts = RequestTimeouts(
                        read = Pair(30, TimeUnit.SECONDS),
                        write = Pair(10, TimeUnit.MINUTES),
                        connection = Pair(10, TimeUnit.MINUTES)
                    ),
                    loggingLevel = HttpLoggingInterceptor.Level.HEADERS
                )
            }


}
