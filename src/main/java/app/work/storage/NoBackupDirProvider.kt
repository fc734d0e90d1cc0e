package app.work.storage

import android.content.Context
import java.io.File

/**
 * Resolves a storage directory that does not participate in Android backup operations.
 */
object NoBackupDirProvider {

    /**
     * Returns the app-private no-backup files directory.
     */
    fun getNoBackupDir(context: Context): File {
        // Files here are kept out of Android backup, so they are not restored onto a new device.
        return context.getNoBackupFilesDir()
    }
}
