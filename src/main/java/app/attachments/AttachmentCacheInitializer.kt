package app.attachments

import android.app.Application
import app.lifecycle2.AppInitializer
import java.io.File
import javax.inject.Inject

/**
 * Cleans up old attachment downloads and uploads. This cleanup happens unconditionally.
 */
class AttachmentCacheInitializer @Inject constructor() : AppInitializer {

    /**
     * Both directories are deleted on every app start, so any download or upload files kept in
     * them never survive a restart.
     */
    override fun initialize(app: Application) {
        val appContext = app.applicationContext
        File(appContext.filesDir, "attachmentDocuments").deleteRecursively()
        File(appContext.filesDir, "attachmentUploads").deleteRecursively()
    }
}
