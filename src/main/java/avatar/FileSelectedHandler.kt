/*
 * Handles a picked file by running the onPicked callback first and then storing the file in shared
 * Compose state.
 */
package avatar

import androidx.compose.runtime.MutableState
import java.io.File

internal class FileSelectedHandler(
    private val fileState: MutableState<File?>,
    private val onPicked: () -> Unit
) : (File) -> Unit {

    override fun invoke(file: File) {
        onPicked()
        fileState.value = file
    }
}
