/*
 * Drives the profile edit screen under Robolectric through its view model. Each test waits for the
 * screen to present, changes one field through the view model's actions, waits until submit is
 * enabled, submits, and waits for the activity to finish. The result is read from the test
 * backend's account record: the team role in one test, and the uploaded avatar's name and size in
 * the other, after a real crop in UCropActivity.
 */
package profile

import androidx.lifecycle.ViewModelProvider
import app.views.ViewState
import android.graphics.Bitmap
import com.yalantis.ucrop.UCropActivity
import org.robolectric.Shadows.shadowOf
import androidx.core.net.toUri
import app.attachments.EditImageContract
import avatar.ProfileEditViewModel
import avatar.UploadResult
import java.io.File
import com.brivotor.app.profile.ui.edit.EditProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The profile fetched at sign-in shows on the edit screen; a role typed there and saved reaches the backend stand-in, and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    private val signedIn = SignedInApp()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun savedRoleReachesTheProfile() {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[ProfileEditViewModel::class.java]
        // The profile arrives asynchronously, so the test waits for Presenting before it changes
        // anything.
        activity.waitUntil { viewModel.outputs.viewState.value is ViewState.Presenting }

        viewModel.action.roleChanged("Designer")
        // Waiting for the enabled flag ensures the role change has reached the view state before
        // submit is clicked.
        activity.waitUntil { viewModel.outputs.viewState.value?.data?.isSubmitActionEnabled == true }
        viewModel.action.onSubmitClicked()
        // The screen finishing is what the test takes as the end of the save.
        activity.waitUntil { activity.isFinishing }

        assertEquals("Designer", signedIn.standIns.backend.things("account")["profile"]?.get("team_role"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAvatarCroppedInUCropIsUploaded() {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[ProfileEditViewModel::class.java]
        activity.waitUntil { viewModel.outputs.viewState.value is ViewState.Presenting }
        // The view model chooses the cache file; a 40 by 30 PNG is written to it so the editor has
        // a real image to crop.
        val picture = viewModel.outputs.createAvatarCacheFile()
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The editor the screen launches with the contract crops the picture in place and hands back its file.
        val editor = Robolectric.buildActivity(UCropActivity::class.java, EditImageContract().createIntent(activity, EditImageContract.Inputs(picture.toUri(), picture.toUri()))).setup().get()
        // The editor's result code and intent are read from its shadow and parsed through the same
        // contract the screen launches it with.
        val cropped = EditImageContract().parseResult(shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        viewModel.action.avatarChanged(UploadResult.Success(File(checkNotNull((cropped as EditImageContract.CropResult.Success).outputFile.path))))
        activity.waitUntil { viewModel.outputs.viewState.value?.data?.isSubmitActionEnabled == true }
        viewModel.action.onSubmitClicked()
        activity.waitUntil { activity.isFinishing }

        // The backend records the uploaded file's name and size; the size is compared as the
        // string form of the cropped file's length.
        assertEquals(listOf(picture.name, picture.length().toString()), signedIn.standIns.backend.things("account")["avatar"]?.let { listOf(it["name"], it["size"]) })
    }
}
