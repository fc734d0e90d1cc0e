/*
 * Starts the person connection creation screen and connects it to its view model. createIntent
 * packs the caller's class name, source, result token and person inputs into extras. onCreate
 * reads them back into the view model configuration before it sets the Compose content. Up
 * navigation returns to the launching activity, and the finish outcome either closes the screen or
 * opens the new connection's detail.
 */
package com.brivotor.app.connectioncreation.ui.person

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.analytics2.AnalyticsEvent
import d7.PersonConnectionInputs
import app.nav.ViewSection
import app.navigation.NavigationUtils
import viewmodels.ViewModelFactories
import com.brivotor.app.connectiondetail.ui.detail.ConnectionDetailActivity

class PersonConnectionCreationActivity : AppCompatActivity() {
    /**
     * The view model comes from the shared factory and is scoped to this activity, so it outlives
     * configuration changes.
     */
    private val viewModel: PersonConnectionCreationViewModel by viewModels {
        ViewModelFactories.create(this)
    }

    companion object PersonConnectionCreationLauncher {
        fun createIntent(
            fromActivity: Activity,
            onboardingConnectionView: ViewSection?,
            returnResultToken: String?,
            inputs: PersonConnectionInputs,
        ): Intent {
            return Intent(fromActivity, PersonConnectionCreationActivity::class.java)
                .apply {
                    // The qualified name can be null for anonymous or local classes; the up
                    // handler then falls back to the manifest parent.
                    putExtra(
                        "launchedFromQualifiedName",
                        fromActivity::class.qualifiedName,
                    )
                    // onboardingConnectionView must not be null here, because onCreate
                    // dereferences the source extra with !! and would throw.
                    putExtra("source", onboardingConnectionView)
                    putExtra("resultToken", returnResultToken)
                    putExtra("personInputs", inputs)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The configuration is set on every onCreate, including after recreation, from the same
        // launch intent.
        viewModel.inputs.setConfiguration(
            PersonConnectionCreationViewModel.Configuration(
                source = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("source", ViewSection::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("source")
                            as? ViewSection
                })!!,
                resultToken = intent.getStringExtra("resultToken"),
                inputs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The person inputs are required, so a launch without the personInputs extra
                    // fails here.
                    intent.getParcelableExtra(
                        "personInputs",
                        PersonConnectionInputs::class.java,
                    )!!
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<PersonConnectionInputs>(
                        "personInputs",
                    )!!
                },
            ),
        )

        setContent {
            PersonScreen(
                viewModel = viewModel,
                onUpClick = {
                    viewModel.analyticsReporter.trackEvent(
                        event = AnalyticsEvent("addContactCancel_click", emptyMap()),
                    )

                    val launchedFromQualifiedName = intent.getStringExtra("launchedFromQualifiedName")
                    val parentIntent = if (launchedFromQualifiedName == null) {
                        // With no recorded caller, up uses the parent activity declared for this
                        // activity.
                        supportParentActivityIntent
                    } else {
                        // Builds an explicit intent to the caller's class inside this app's
                        // package, so up returns to the screen that launched creation.
                        Intent().setComponent(ComponentName(this, launchedFromQualifiedName))
                    }
                    NavigationUtils.navigateUp(this, parentIntent)
                },
                onFinished = { state ->
                    when (state) {
                        // CloseNavigation only finishes this activity and starts nothing else.
                        ConnectionCreationNavigation.CloseNavigation -> finish()
                        is ConnectionCreationNavigation.NavigateToConnectionDetail -> {
                            // This activity is finished before the detail screen starts, so going
                            // back from the detail screen does not return to the creation form.
                            finish()
                            ConnectionDetailActivity.Launcher.start(
                                fromActivity = this,
                                connectionId = state.connectionId,
                                includeLaunchedFrom = true,
                            )
                        }
                    }
                },
            )
        }
    }
}
