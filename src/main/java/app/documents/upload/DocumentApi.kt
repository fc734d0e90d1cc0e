package app.documents.upload

import com.brivotor.app.documents.model.remote.DocumentDetailsRemoteDto
import com.brivotor.app.documents.model.remote.DocumentDetailsRequestRemoteDto
import com.brivotor.app.documents.model.remote.DocumentVersionRemoteDto
import com.brivotor.app.documents.model.remote.DocumentsDetailsRemoteDto
import com.brivotor.app.documents.model.remote.FetchDocumentsDetailsRequestRemoteDto
import com.brivotor.app.documents.model.remote.NewDocumentDetailsRemoteDto
import com.brivotor.app.documents.model.remote.NewDocumentsDetailsRequestRemoteDto
import com.brivotor.app.documents.model.remote.UploadLimitsRemoteDto
import com.brivotor.app.network.ResultRemoteDto
import app.network.auth.AuthType
import app.network.auth.RequestTimeouts
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Tag
import retrofit2.http.Url

/**
 * Retrofit API interface for document-related operations.
 *
 * @see DocumentsDetailsRemoteDto for document metadata structure
 * @see DocumentVersionRemoteDto for version tracking
 */
interface DocumentApi {

    /**
     * Creates a new document record.
     *
     * @param documents New document metadata
     * @return Result containing the created document's details
     */
    @POST("v3/documents/meta")
    suspend fun createDocumentDetails(
        @Body documents: NewDocumentsDetailsRequestRemoteDto
    ): ResultRemoteDto<NewDocumentDetailsRemoteDto>

    /**
     * Obtains download ticket for document file.
     *
     * @param documentGuid Globally unique identifier of the document
     * @return Result containing download ticket string
     */
    @GET("v3/documents/{documentGuid}/ticket?operation=download")
    suspend fun getDownloadTicket(@Path("documentGuid") documentGuid: String): ResultRemoteDto<String>

    /**
     * Uploads binary file representing a new document version.
     *
     * @param documentGuid Globally unique identifier of the document
     * @param ticket Upload ticket for the document
     * @param name Part containing the document name
     * @param type Part containing the document type
     * @param size Part containing the document size
     * @param file Part containing the binary file data
     * @param requestTimeouts Custom timeouts for upload operation
     * @param loggingLevel Logging level for the request
     * @return Result containing uploaded document version record
     */
    @Multipart
    @POST("v1/documents/{documentGuid}")
    suspend fun uploadDocumentVersion(
        @Path("documentGuid") documentGuid: String,
        @Query("ticket") ticket: String,
        @Part("name") name: RequestBody,
        @Part("type") type: RequestBody,
        @Part("size") size: RequestBody,
        @Part file: MultipartBody.Part,
        @Tag requestTimeouts: RequestTimeouts,
        @Tag loggingLevel: HttpLoggingInterceptor.Level
    ): ResultRemoteDto<DocumentVersionRemoteDto>

    /**
     * Downloads a document version.
     *
     * @param documentGuid Globally unique identifier of the document
     * @param versionGuid Globally unique identifier of the version to download
     * @param ticket Download ticket for the document
     * @param requestTimeouts Custom timeouts for download operation
     * @param level Logging level for the request
     * @return ResponseBody with binary content and metadata
     */
    @Streaming
    @GET("v1/documents/{documentGuid}/version/{versionGuid}")
    suspend fun downloadDocumentVersion(
        @Path("documentGuid") documentGuid: String,
        @Path("versionGuid") versionGuid: String,
        @Query("ticket") ticket: String,
        @Tag requestTimeouts: RequestTimeouts,
        @Tag level: HttpLoggingInterceptor.Level
    ): ResponseBody

    /**
     * Updates document details.
     *
     * @param documentGuid Globally unique identifier of the document
     * @param documentDetails Updated document information
     * @return Result containing updated document version
     */
    @PUT("v3/documents/{documentGuid}/meta")
    suspend fun updateDocumentDetails(
        @Path("documentGuid") documentGuid: String,
        @Body documentDetails: DocumentDetailsRequestRemoteDto
    ): ResultRemoteDto<DocumentVersionRemoteDto>

    /**
     * Downloads file from the provided URL.
     *
     * This method is used to download bytes from the endpoint [url].
     *
     * @param url Endpoint from which the data will be downloaded
     * @param requestTimeouts Custom timeouts for download operation
     * @param loggingLevel Logging level for the request
     * @param authType Authentication type on the server
     * @return ResponseBody with binary content and metadata
     */
    @Streaming
    @GET
    suspend fun downloadFile(
        @Url url: String,
        @Tag requestTimeouts: RequestTimeouts,
        @Tag loggingLevel: HttpLoggingInterceptor.Level,
        @Tag authType: AuthType
    ): ResponseBody

    /**
     * Retrieves upload limit information.
     *
     * @return Result containing upload constraints
     */
    @GET("v1/messages/upload/limits")
    suspend fun getUploadLimits(): ResultRemoteDto<UploadLimitsRemoteDto>

    /**
     * Retrieves document details by GUID.
     *
     * @param documentId Globally unique identifier of the document
     * @param history Whether to include version history
     * @param tags Whether to include document tags
     * @return Result containing document metadata
     */
    @GET("v2/document/{documentGuid}/meta")
    suspend fun getDocumentDetails(
        @Path("documentGuid") documentId: String,
        @Query("history") history: Boolean,
        @Query("tags") tags: Boolean
    ): ResultRemoteDto<DocumentDetailsRemoteDto>

    /**
     * Retrieves multiple documents by their GUIDs.
     *
     * @param documentIds List of document GUIDs to retrieve
     * @param history Whether to include version history
     * @param tags Whether to include tags
     * @return Result containing list of document metadata DTOs
     */
    @POST("v2/documents/meta/query")
    suspend fun queryDocumentsDetails(
        @Body documentIds: FetchDocumentsDetailsRequestRemoteDto,
        @Query("history") history: Boolean,
        @Query("tags") tags: Boolean
    ): ResultRemoteDto<DocumentsDetailsRemoteDto>

    /**
     * Uploads a binary file as a new document.
     *
     * @param name Part containing the document name
     * @param type Part containing the document type (e.g., "application/pdf")
     * @param size Part containing the document size in bytes
     * @param file Part containing the binary file data
     * @param requestTimeouts Custom timeouts for upload operation
     * @param loggingLevel Logging level for the request
     * @return Result containing document version info from the created document
     */
    @Multipart
    @POST("v1/documents")
    suspend fun uploadDocument(
        @Part("name") name: RequestBody,
        @Part("type") type: RequestBody,
        @Part("size") size: RequestBody,
        @Part file: MultipartBody.Part,
        @Tag requestTimeouts: RequestTimeouts,
        @Tag loggingLevel: HttpLoggingInterceptor.Level,
    ): ResultRemoteDto<DocumentVersionRemoteDto>

    /**
     * Retrieves an upload ticket for document file operations.
     *
     * @param documentGuid Globally unique identifier of the document
     * @return Result containing upload ticket string
     */
    @GET("v3/documents/{documentGuid}/ticket?operation=upload")
    suspend fun getUploadTicket(@Path("documentGuid") documentGuid: String): ResultRemoteDto<String>
}
