/*
 * Receives the launch from a tapped notification and reads the destination, prompt id and campaign
 * JSON from the intent extras. If the campaign parses, it reports it as an analytics event, then
 * asks the view model to open a deep link and closes itself. The companion create builds the
 * intent under the same extra keys that handleIntent reads, so the two must stay in step. Handling
 * runs from both onCreate and onNewIntent, and every pass ends in finish.
 */
package com.brivotor.app.notifications.ui

import app.logging3.w
import app.logging3.e
import app.analytics2.AnalyticsCampaign
import app.analytics2.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelLazy
import com.airbnb.epoxy.i0_2
import com.brivotor.app.notifications.model.remote.NotificationCampaignRemoteDto
import app.connections.factory.ConnectionSelectionViewModelFactory
import identifiers.Identifier
import app.activity.Prompt
import java.util.UUID
import app.notifications.NotificationChannels
import okhttp3.HttpUrl.Companion.toHttpUrl
import app.util.getUuidFromBundle
import app.util.putUuidExtra

/**
 * Handles a tapped notification: reports its campaign details and opens the matching deep link.
 */
class NotificationInterceptorActivity : ComponentActivity() {

    /**
     * Created on first access from this activity's view model store, a factory from
     * ViewModelFactories and the activity's default creation extras. handleIntent reaches through
     * it for the Moshi instance, the analytics reporter and deep link opening.
     */
    private val viewModel by ViewModelLazy(ConnectionSelectionViewModelFactory::class, DEFAULT_REQUEST_CODE(this), ViewModelFactoryProvider(this), CreationExtrasProvider(this))

    private fun handleIntent(intent: Intent?) {
        // A null intent, or one without extras, leaves every value below null, which ends in the
        // root URL and no analytics event.
        val extras = intent?.extras

        val destination = extras?.getString("destination")
        // A prompt id that fails to parse is logged as a warning and treated as absent, so a
        // thread_detail push then falls back to the root URL.
        val promptId = extras?.let {
            try {
                getUuidFromBundle<Prompt>(it, "promptId")
            } catch (err: Throwable) {
                NotificationChannels.notificationChannel.w(message = "Failed to parse PromptId from remote message", error = err)
                null
            }
        }
        val rawCampaign = extras?.getString("analyticsCampaign")

        // A parse failure is logged with the raw string and yields null. fromJson can also return
        // null for a JSON null, and in both cases no event is tracked.
        val analyticsCampaignRemote = rawCampaign?.let {
            try {
                viewModel.dependencies.repository.moshi.adapter(NotificationCampaignRemoteDto::class.java).fromJson(it)
            } catch (err: Throwable) {
                NotificationChannels.notificationChannel.e(err) {
                    "Failed to parse analytics from push notification: $rawCampaign"
                }
                null
            }
        }

        analyticsCampaignRemote?.let {
            val analyticsCampaign = AnalyticsCampaign(
                name = it.campaign,
                medium = it.medium,
                source = it.source
            )
            // The three campaign fields are sent as utm_medium, utm_campaign and utm_source under
            // the campaign_details event.
            viewModel.analyticsReporter.trackEvent(
                AnalyticsEvent(
                    "campaign_details",
                    mapOf(
                        "utm_medium" to analyticsCampaign.medium,
                        "utm_campaign" to analyticsCampaign.name,
                        "utm_source" to analyticsCampaign.source
                    )
                )
            )
        }

        // Only thread_detail with a parsed promptId gets the message path. For example,
        // thread_detail without an id, an unknown destination or a null one all open the root URL.
        val url = when (destination) {
            "thread_detail" ->
                if (promptId != null) {
                    "https://app.workspace.example/catchup/message/${i0_2.c(promptId)}".toHttpUrl()
                } else {
                    "https://app.workspace.example/".toHttpUrl()
                }
            else -> "https://app.workspace.example/".toHttpUrl()
        }

        // The activity finishes right after handing off the link, on every path.
        viewModel.openDeepLink(url)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    /**
     * An instance that is already running and is handed a new intent handles it the same way as a
     * fresh launch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    companion object IntentFactory {
        /**
         * Stores the arguments under the keys handleIntent reads. A null campaign or destination
         * is stored as a null extra and reads back as null.
         */
        fun create(
            context: Context,
            analyticsCampaign: String?,
            destination: String?,
            promptId: Identifier<Prompt, UUID>?
        ) = Intent(context, NotificationInterceptorActivity::class.java).apply {
            putExtra("analyticsCampaign", analyticsCampaign)
            putExtra("destination", destination)
            putUuidExtra("promptId", promptId)

            // The data URI repeats the message URL, but handleIntent never reads it and rebuilds
            // the URL from the extras. A different data URI makes intents for different prompts
            // unequal under Intent.filterEquals.
            data = if (promptId != null) {
                Uri.parse("https://app.workspace.example/catchup/message/${i0_2.c(promptId)}".toHttpUrl().toString())
            } else {
                null
            }
        }
    }
}
