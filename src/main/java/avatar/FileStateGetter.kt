/*
 * Reads the shared file state on each call, returning null until a file has been stored.
 */
package avatar

import androidx.compose.runtime.MutableState
import java.io.File

internal class FileStateGetter(private val fileState: MutableState<File?>) : () -> File? {

    override fun invoke(): File? {
        return fileState.value
    }
}
