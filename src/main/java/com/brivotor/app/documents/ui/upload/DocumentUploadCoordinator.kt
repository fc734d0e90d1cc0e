/*
 * Lets an activity capture a photo or video with the camera, or pick one or more existing files,
 * and hands the results to a DocumentFileStore. onCreate runs once registerLifecycleObserver adds
 * this object to the activity lifecycle. It restores lastCameraFile, registers this object for
 * saved state and registers four activity-result launchers; until then every launcher is null and
 * the launch calls do nothing. A camera capture asks the store for a target file, remembers it in
 * lastCameraFile and launches the camera with a FileProvider Uri. After a successful capture a
 * text-input alert asks for a name, and its positive action stores the remembered file under that
 * name, while picked files go straight to uploadUris.
 */
package com.brivotor.app.documents.ui.upload

import app.logging3.log
import app.alert.AlertDialogFragment
import app.alert.AlertViewData
import app.alert.TextInputAlertCoordinator
import app.alert.TextInputAlertViewData
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import app.attachments.CaptureVideoContract
import app.attachments.GetMultipleFilesContract
import app.attachments.GetSingleFileContract
import app.attachments.MimeType
import app.attachments.TakePictureContract
import com.brivotor.android.getbusy.R
import com.brivotor.app.documents.model.DocumentUploadException
import app.logging.AppLogger
import app.logging3.LogLevel
import app.snackbar.showSnackbar
import app.snackbar.SnackbarMessage
import app.documents.titles.DocumentFileStore
import java.io.File

/**
 * A coordinator for capturing or selecting files to upload.
 */
class DocumentUploadCoordinator(
    @JvmField
    internal val savedStateKey: String,
    @JvmField
    internal val requestHandler: DocumentFileStore,
    @JvmField
    internal val activity: AppCompatActivity,
) : DefaultLifecycleObserver, SavedStateRegistry.SavedStateProvider {
    /**
     * Launchers for picking one or several files of any MIME type; they are public so callers can
     * launch them, and they stay null until onCreate registers them.
     */
    var fileLauncher: ActivityResultLauncher<MimeType>? = null
    var multipleFilesLauncher: ActivityResultLauncher<MimeType>? = null
    /**
     * The camera launchers take the FileProvider Uri the camera writes into, and they are used
     * only through captureImage and captureVideo.
     */
    private var cameraImageLauncher: ActivityResultLauncher<Uri>? = null
    private var cameraVideoLauncher: ActivityResultLauncher<Uri>? = null

    /**
     * Created on first access, which happens in the camera result callbacks; its positive action
     * routes back to onTextInputAlertPositiveActionClicked with the alert's view data, whose id
     * tells a photo from a video.
     */
    @JvmField
    val uploadHandler = lazy {
        val activity = activity
        TextInputAlertCoordinator(
            lifecycleOwner = activity,
            fragmentManager = activity.supportFragmentManager,
            onPositiveSubmitted = ::onTextInputAlertPositiveActionClicked,
        )
    }
    /**
     * The file the most recent camera launch writes to. It survives recreation through saveState
     * and onCreate, because the camera result can arrive in a recreated activity where only this
     * field tells the name handler which file to store.
     */
    @JvmField
    internal var lastCameraFile: File? = null

    /**
     * Called by the SavedStateRegistry once this object is registered under savedStateKey; File is
     * Serializable, and a null lastCameraFile is stored as null and restored as null.
     */
    override fun saveState(): Bundle {
        return Bundle().apply {
            putSerializable(Key.LAST_CAMERA_FILE, lastCameraFile)
        }
    }

    /**
     * Must run while the activity lifecycle is still before STARTED, because onCreate registers
     * activity-result launchers and the registry rejects registration from a lifecycle that is
     * already STARTED.
     */
    fun registerLifecycleObserver() {
        activity.lifecycle.addObserver(this)
    }

    /**
     * Logs the exception only when ERROR is loggable, then shows a generic alert with a single
     * okay action; the text shown does not depend on the exception.
     */
    fun showUploadError(ex: DocumentUploadException) {
        val logger = AppLogger.logger
        if (logger.isLoggable(LogLevel.ERROR)) {
            logger.log(LogLevel.ERROR, ex, "Failed to create document upload cache file")
        }
        val viewData = AlertViewData(
            title = activity.getString(R.string.document_upload_error_general_title),
            message = activity.getString(R.string.document_upload_error_general_message),
            positiveActionText = activity.getString(R.string.alert_action_okay),
        )
        AlertDialogFragment.newInstance(viewData).show(activity.supportFragmentManager, "AlertDialogFragment")
    }

    /**
     * Sets lastCameraFile before launching so that the result callback and a later saveState see
     * the target. ActivityNotFoundException from the launch ends in a snackbar, and a
     * DocumentUploadException raised in the try block ends in the error alert. If onCreate has not
     * run, the file is still requested and remembered but no camera opens.
     */
    fun captureImage() {
        try {
            val file = requestHandler.fileFor("image.jpg")
            lastCameraFile = file

            // Get a Uri for the file so that we can provide it to the camera app.
            val uri = FileProvider.getUriForFile(
                activity,
                "com.brivotor.android.getbusy.fileprovider",
                file,
            )
            // launch throws ActivityNotFoundException when no app handles the capture intent; the
            // FileProvider call above throws IllegalArgumentException, which is not caught here,
            // if the file lies outside the provider's configured paths.
            cameraImageLauncher?.launch(uri)
        } catch (ex: ActivityNotFoundException) {
            val logger = AppLogger.logger
            if (logger.isLoggable(LogLevel.WARN)) {
                logger.log(LogLevel.WARN, ex, "Device doesn't support the camera image capture intent")
            }
            val message = activity.getString(R.string.error_intent_failed_camera)
            activity.showSnackbar(SnackbarMessage(message), null)
        } catch (ex: DocumentUploadException) {
            showUploadError(ex)
        }
    }

    /**
     * Follows the same flow as captureImage, with a video file and the video launcher; both share
     * lastCameraFile, so a later capture replaces the earlier target.
     */
    fun captureVideo() {
        try {
            val file = requestHandler.fileFor("video.mp4")
            lastCameraFile = file

            // Get a Uri for the file so that we can provide it to the camera app.
            val uri = FileProvider.getUriForFile(
                activity,
                "com.brivotor.android.getbusy.fileprovider",
                file,
            )
            cameraVideoLauncher?.launch(uri)
        } catch (ex: ActivityNotFoundException) {
            val logger = AppLogger.logger
            if (logger.isLoggable(LogLevel.WARN)) {
                logger.log(LogLevel.WARN, ex, "Device doesn't support the camera video capture intent")
            }
            val message = activity.getString(R.string.error_intent_failed_camera)
            activity.showSnackbar(SnackbarMessage(message), null)
        } catch (ex: DocumentUploadException) {
            showUploadError(ex)
        }
    }

    /** The create popup's actions by the names the Java listener app/connectiondetail/MultiActionListener calls. */
    fun selectFile() = pickFile()

    fun selectPhoto() = captureImage()

    fun selectVideo() = captureVideo()

    /**
     * ANY_TYPE lets the picker offer files of every type; the chosen Uri, or null on cancel,
     * reaches the callback registered in onCreate.
     */
    fun pickFile() {
        fileLauncher?.launch(MimeType.ANY_TYPE)
    }

    /**
     * Reads the saved file back before registering the provider under the same key, so the
     * restored bundle is consumed once and later saves come from this instance.
     */
    override fun onCreate(owner: LifecycleOwner) {
        activity.apply {
            // consumeRestoredStateForKey returns null on a first launch and clears the entry once
            // read, so a second call would get null.
            val bundle = savedStateRegistry.consumeRestoredStateForKey(savedStateKey)
            val file = bundle?.let {
                // The typed getSerializable exists from API 33; older versions use the untyped
                // form, where the safe cast turns any non-File value into null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(Key.LAST_CAMERA_FILE, File::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable(Key.LAST_CAMERA_FILE) as? File
                }
            }
            lastCameraFile = file

            // savedStateKey must be unique among providers in this activity, since registering the
            // same key twice throws.
            savedStateRegistry.registerSavedStateProvider(savedStateKey, this@DocumentUploadCoordinator)

            // The registry ties each callback to owner's lifecycle, so a result started before
            // recreation is delivered to these fresh callbacks under the same key.
            cameraImageLauncher = activityResultRegistry.register(
                CAMERA_IMAGE_LAUNCHER,
                owner,
                TakePictureContract(),
                ActivityResultCallback { saved ->
                    if (saved == true) {
                        // Only an explicit true opens the name alert; false or null, as on cancel,
                        // leaves the capture unused.
                        uploadHandler.value.showTextInput(nameInput(DOCUMENT_UPLOAD_CAMERA_IMAGE_NAME))
                    }
                },
            )
            cameraVideoLauncher = activityResultRegistry.register(
                CAMERA_VIDEO_LAUNCHER,
                owner,
                CaptureVideoContract(),
                ActivityResultCallback { saved ->
                    if (saved == true) {
                        uploadHandler.value.showTextInput(nameInput(DOCUMENT_UPLOAD_CAMERA_VIDEO_NAME))
                    }
                },
            )
            // A null Uri from a cancelled pick is ignored; otherwise the one file is uploaded in a
            // one-element list.
            fileLauncher = activityResultRegistry.register(
                SINGLE_FILE_LAUNCHER,
                owner,
                GetSingleFileContract(),
                ActivityResultCallback { uri ->
                    uri?.let { selectedFile ->
                        requestHandler.uploadUris(listOf(selectedFile))
                    }
                },
            )
            // Each chosen Uri goes to uploadUris in its own one-element list, so three files mean
            // three calls; a null or empty result makes no call.
            multipleFilesLauncher = activityResultRegistry.register(
                MULTIPLE_FILE_LAUNCHER,
                owner,
                GetMultipleFilesContract(),
                ActivityResultCallback { files ->
                    files?.forEach { selectedFile ->
                        requestHandler.uploadUris(listOf(selectedFile))
                    }
                },
            )
        }
    }

    /** The alert asking for the name of a photo or video just taken. */
    private fun nameInput(id: String) = TextInputAlertViewData(
        id = id,
        title = activity.getString(R.string.document_upload_name_title),
        initialText = "",
        inputHint = activity.getString(R.string.document_upload_name_hint),
        inputType = android.text.InputType.TYPE_CLASS_TEXT,
        negativeActionText = activity.getString(R.string.alert_action_cancel),
        positiveActionText = activity.getString(R.string.alert_action_okay),
    )

    /**
     * Routes the positive action by alert id; ids other than the two camera ones match no branch
     * and do nothing. A blank entry is replaced by titleMode.nextTitle with Image or Video, and
     * the extension of lastCameraFile is appended: typing " Receipt " for a file named image.jpg
     * gives Receipt.jpg.
     */
    private fun onTextInputAlertPositiveActionClicked(
        viewData: TextInputAlertViewData,
        text: String,
    ) {
        val type = viewData.id
        when (type) {
            DOCUMENT_UPLOAD_CAMERA_IMAGE_NAME -> {
                val error = "Camera image name selected, but no camera file is stored for $savedStateKey"
                val img = lastCameraFile
                // lastCameraFile is null here if it was never set or was not restored, and then
                // the event is only logged.
                if (img == null) {
                    val logger = AppLogger.logger
                    if (logger.isLoggable(LogLevel.ERROR)) {
                        logger.log(LogLevel.ERROR, null, error)
                    }
                } else {
                    val suggestedName = "Image"
                    // Because of trim().ifEmpty, input made only of spaces also falls back to the
                    // store's next title.
                    val nameWithOnlyValidCharacter = text.trim().ifEmpty {
                        requestHandler
                            .titleMode
                            .nextTitle(suggestedName)
                    }
                    // A file name without a dot has an empty extension, so the full name then ends
                    // in a bare dot, such as "Receipt.".
                    val ext = img.extension
                    val fullName = "$nameWithOnlyValidCharacter.$ext"
                    requestHandler.copyFile(img, fullName)
                }
            }

            DOCUMENT_UPLOAD_CAMERA_VIDEO_NAME -> {
                val error = "Camera video name selected, but no camera file is stored for $savedStateKey"
                val video = lastCameraFile
                if (video == null) {
                    val logger = AppLogger.logger
                    if (logger.isLoggable(LogLevel.ERROR)) {
                        logger.log(LogLevel.ERROR, null, error)
                    }
                } else {
                    val suggestedName = "Video"
                    val nameWithOnlyValidCharacter = text.trim().ifEmpty {
                        requestHandler
                            .titleMode
                            .nextTitle(suggestedName)
                    }
                    val ext = video.extension
                    val fullName = "$nameWithOnlyValidCharacter.$ext"
                    requestHandler.saveFile(video, fullName)
                }
            }
        }
    }

    /**
     * LAST_CAMERA_FILE is the bundle key used by saveState and onCreate, the launcher keys
     * identify registrations in the activity's result registry, and the two alert ids select the
     * branch in onTextInputAlertPositiveActionClicked.
     */
    companion object Key {
        const val LAST_CAMERA_FILE = "lastCameraFile"
        private const val CAMERA_IMAGE_LAUNCHER = "documentUploadCoordinator-cameraImage"
        private const val CAMERA_VIDEO_LAUNCHER = "documentUploadCoordinator-cameraVideo"
        private const val SINGLE_FILE_LAUNCHER = "documentUploadCoordinator-file"
        private const val MULTIPLE_FILE_LAUNCHER = "documentUploadCoordinator-multipleFiles"
        private const val DOCUMENT_UPLOAD_CAMERA_IMAGE_NAME = "DOCUMENT_UPLOAD_CAMERA_IMAGE_NAME"
        private const val DOCUMENT_UPLOAD_CAMERA_VIDEO_NAME = "DOCUMENT_UPLOAD_CAMERA_VIDEO_NAME"
    }
}
