/*
 * Offers image sources as rows in a dialog, each row starting a system activity and returning its
 * result through a callback. FileSourceDialog puts whatever options the caller passes into a
 * vertical column on a surface. Each of those options can be built from FileSourceOption, a
 * clickable icon-and-text row. CameraPhotoOption and GalleryPhotoOption each register an
 * activity-result launcher during composition and start it from the row's click. When no image
 * comes back, they log an error and hand null to the caller.
 */
package app.photo

import app.logging3.log
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.FileProvider
import app.views.ViewsLogHolder
import com.brivotor.android.getbusy.R
import java.io.File
import app.logging3.LogLevel

/**
 * createImageFile runs on every click, before the camera opens, while readImageFile runs only
 * after the camera reports success, so the caller must be able to find the file made by the latest
 * createImageFile call; onPhotoTaken gets null when capture fails or is cancelled.
 */
@Composable
fun CameraPhotoOption(
    createImageFile: () -> File,
    readImageFile: () -> File?,
    onPhotoTaken: (File?) -> Unit,
    icon: Painter = painterResource(R.drawable.ic_photo_camera),
    text: String = stringResource(R.string.file_source_option_camera_photo)
) {
    // The launcher must be registered during composition, not inside onClick; TakePicture reports
    // only a Boolean saying whether the image was written to the Uri it was launched with.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { succeeded ->
        if(succeeded) {
            onPhotoTaken(readImageFile())
        } else {
            // The level check skips the log call entirely when ERROR output is disabled.
            val logger = ViewsLogHolder.logger
            if(logger.isLoggable(LogLevel.ERROR)) {
                logger.log(LogLevel.ERROR, null, "Camera photo result received, but camera file not stored")
            }
            onPhotoTaken(null)
        }
    }
    // Read here because onClick runs outside composition, where LocalContext.current cannot be
    // read.
    val context = LocalContext.current
    // getUriForFile throws IllegalArgumentException unless the file lies in a path exposed by a
    // provider with this authority.
    FileSourceOption(
        icon = icon,
        text = text,
        onClick = {
            val createdCameraFile = createImageFile()
            val fileUri = FileProvider.getUriForFile(context, "com.brivotor.android.getbusy.fileprovider", createdCameraFile)
            launcher.launch(fileUri)
        }
    )
}

/**
 * clickable comes before padding, so the touch target and ripple cover the padded area across the
 * full width.
 */
@Composable
fun FileSourceOption(
    icon: Painter,
    text: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative; the row's text serves as its accessible label.
        Icon(painter = icon, contentDescription = null)
        Text(
            text,
            modifier = Modifier.padding(start = 16.dp),
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * The caller's modifier applies to the Surface inside the Dialog, and the options slot is stacked
 * vertically by the Column.
 */
@Composable
fun FileSourceDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    properties: DialogProperties = DialogProperties(),
    options: @Composable () -> Unit
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties
    ) {
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface,
            contentColor = MaterialTheme.colors.onSurface
        ) {
            Column(modifier = Modifier.padding(vertical = 8.dp)) {
                options()
            }
        }
    }
}

@Composable
fun GalleryPhotoOption(
    onPhotoSelected: (Uri?) -> Unit,
    icon: Painter = painterResource(R.drawable.ic_insert_photo),
    text: String = stringResource(R.string.file_source_option_gallery_photo)
) {
    // PickVisualMedia yields a null Uri when the user backs out of the picker; that case is logged
    // but still forwarded.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { photoUri ->
        if(photoUri == null) {
            val logger = ViewsLogHolder.logger
            if(logger.isLoggable(LogLevel.ERROR)) {
                logger.log(LogLevel.ERROR, null, "No photo selected from gallery")
            }
        }
        onPhotoSelected(photoUri)
    }
    // ImageOnly limits the system picker to images, excluding videos.
    FileSourceOption(
        icon = icon,
        text = text,
        onClick = {
            launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    )
}
