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
    private val documentTitle: String,
    private val fileName: String,
    private val file: File,
    private val mimeType: MimeType,
) {
    /**
     * Uploads the file as a new version of the document, writing the sent fraction into state as
     * bytes go out.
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
                // The file size is taken from the file at call time and sent as plain text
                // alongside the file part.
                uploader.api.uploadDocumentVersion(
                    document_id = i0_2.c(documentId),
                    title = documentTitle,
                    original_filename = fileName.toRequestBody(MimeType.TEXT_TYPE.toMediaType()),
                    mime_type = mimeType.rawValue.toRequestBody(MimeType.TEXT_TYPE.toMediaType()),
                    file_size = file.length().toString()
                        .toRequestBody(MimeType.TEXT_TYPE.toMediaType()),
                    file = MultipartBody.Part.createFormData("files[]", fileName, it),
                    timeouts = RequestTimeouts(
                        readTimeout = Pair(30, TimeUnit.SECONDS),
                        writeTimeout = Pair(10, TimeUnit.MINUTES),
                        connectionTimeout = Pair(10, TimeUnit.MINUTES)
                    ),
                    loggingLevel = HttpLoggingInterceptor.Level.HEADERS
                )
            }


}
