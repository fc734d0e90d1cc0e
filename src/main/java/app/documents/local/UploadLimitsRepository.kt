/*
 * Declares suspending save and load of upload limits. Loading may return null.
 */
package app.documents.local

interface UploadLimitsRepository {
    suspend fun saveUploadLimits(uploadLimits: UploadLimitsLocalDto)
    suspend fun getUploadLimits(): UploadLimitsLocalDto?
}
