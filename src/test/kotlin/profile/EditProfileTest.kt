package profile

import androidx.lifecycle.ViewModelProvider
import app.views.ViewState
import android.app.Activity
import android.content.Intent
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
        activity.waitUntil { viewModel.outputs.viewState.value is ViewState.Presenting }

        viewModel.action.roleChanged("Designer")
        activity.waitUntil { viewModel.outputs.viewState.value?.data?.isSubmitActionEnabled == true }
        viewModel.action.onSubmitClicked()
        activity.waitUntil { activity.isFinishing }

        assertEquals("Designer", signedIn.standIns.backend.things("account")["profile"]?.get("team_role"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anAvatarCroppedInUCropIsUploaded() {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[ProfileEditViewModel::class.java]
        activity.waitUntil { viewModel.outputs.viewState.value is ViewState.Presenting }
        val picture = viewModel.outputs.createAvatarCacheFile().apply { writeBytes(ByteArray(64) { 1 }) }

        // uCrop hands the cropped file back (its editor itself can't run here: the served uCrop is built on the support library).
        val cropped = EditImageContract().parseResult(Activity.RESULT_OK, Intent().putExtra("com.yalantis.ucrop.OutputUri", picture.toUri()))
        viewModel.action.avatarChanged(UploadResult.Success(File(checkNotNull((cropped as EditImageContract.CropResult.Success).outputFile.path))))
        activity.waitUntil { viewModel.outputs.viewState.value?.data?.isSubmitActionEnabled == true }
        viewModel.action.onSubmitClicked()
        activity.waitUntil { activity.isFinishing }

        assertEquals(listOf(picture.name, "64"), signedIn.standIns.backend.things("account")["avatar"]?.let { listOf(it["name"], it["size"]) })
    }
}
