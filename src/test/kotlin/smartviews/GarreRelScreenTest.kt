package smartviews

import app.auth.api.AuthApi
import app.di2.AppComponent2
import app.views.ViewState
import backend.StandIns
import com.brivotor.app.garrerel.ui.collection.CollectionCell
import com.brivotor.app.garrerel.ui.collection.GarreRelActivity
import com.brivotor.app.garrerel.ui.collection.GarreRelCellClickListener
import com.brivotor.app.garrerel.ui.collection.GarreRelViewData
import com.brivotor.app.tags.ui.detail.TagDetailActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.UUID

/** The smart views screen lists the backend's smart views and tags; a tag opens its detail. */
@RunWith(RobolectricTestRunner::class)
class GarreRelScreenTest {

    private val standIns = StandIns()

    @After
    fun stop() = standIns.stop()

    private fun signIn() = runBlocking {
        val url = "${standIns.identity.url}connect/authorize?response_type=code&redirect_uri=${AuthApi.AUTH_CALLBACK_URI}"
        val response = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(url).build()).execute()
        AppComponent2(RuntimeEnvironment.getApplication()).accessTokenProcessor
            .createNewTokens(response.use { checkNotNull(it.header("Location")).substringAfter("code=") })
    }

    @Test
    fun smartViewsAndTagsShowAndATagOpensItsDetail() {
        signIn()
        val tagId = UUID.randomUUID().toString()
        standIns.backend.things("tag")[tagId] = mutableMapOf("id" to tagId, "type" to "Team", "label" to "Office")
        val activity = Robolectric.buildActivity(GarreRelActivity::class.java).setup().get()

        var viewData: GarreRelViewData? = null
        repeat(80) {
            ShadowLooper.idleMainLooper()
            viewData = (activity.viewModel.outputs.viewState.value as? ViewState.Presenting)?.viewData
            if (viewData?.tagsSection?.cells?.isNotEmpty() == true) return@repeat
            Thread.sleep(50)
        }

        assertEquals(listOf("#Office"), viewData?.tagsSection?.cells?.map { it.titleLabel })
        // Without the paid smart views benefit only the view that shows no count is open.
        assertEquals(listOf("All notes"), viewData?.garreRelSection?.cells?.map { it.titleLabel })

        val tagCell = checkNotNull(viewData?.tagsSection?.cells?.single()?.cellType as? CollectionCell.TagCell)
        GarreRelCellClickListener(activity.viewModel.inputs)(tagCell)
        ShadowLooper.idleMainLooper()
        assertEquals(TagDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
