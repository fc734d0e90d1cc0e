/*
 * Wraps a file factory so that each file it creates is also stored in a shared Compose state
 * before being returned.
 */
package avatar

import androidx.compose.runtime.MutableState
import java.io.File

internal class FileProviderAction(
    private val fileState: MutableState<File?>,
    private val fileProvider: () -> File
) : () -> File {

    override fun invoke(): File {
        val file = fileProvider()
        fileState.value = file

        return file
    }
}
