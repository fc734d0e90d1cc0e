package app.documents.local

internal interface UploadLimitsRepository {
    suspend fun saveUploadLimits(uploadLimits: UploadLimitsLocalDto)
    /**
     * Null means no limits have been saved yet.
     */
    suspend fun getUploadLimits(): UploadLimitsLocalDto?
}
