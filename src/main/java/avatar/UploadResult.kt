/*
 * Result handed to onResult, carrying either the Throwable from a failure or the File from a
 * success.
 */
package avatar

import java.io.File

sealed interface UploadResult {
    data class Failed(val error: Throwable) : UploadResult
    data class Success(val file: File) : UploadResult
}
