package com.brivotor.app.home.ui

import app.logging3.log
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyTouchHelper
import com.brivotor.android.getbusy.R
import app.binding.CoordinatorToolbarBinding as ActivityHomeBinding
import app.binding.RecyclerBinding as ContentHomeBinding
import app.alert.AlertCoordinator
import app.alert.AlertViewData
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import kotlinx.coroutines.launch
import app.logging3.LogLevel
import app.logging.AppLogger
import app.prompts.cell.PromptCellBinder
import app.prompts.cell.SwipeToClearCallback as PromptCellTouchCallback
import viewmodels.ViewModelFactories

/**
 * The home screen of the app.
 *
 * This view contains a toolbar and the main content.
 */
class HomeActivity : AppCompatActivity() {

    companion object IntentFactory {
        /** This factory, as the static field the Java click handler reads. */
        @JvmField
        val Companion: IntentFactory = this

        /** The same, by the name the Java toolbar listener (app/connectiondetail/MultiActionListener) reads. */
        @JvmField
        val companion: IntentFactory = this

        /**
         * Creates a new intent for the home
         *
         * @param fromActivity The activity from which to create the intent.
         */
        fun createIntent(fromActivity: Activity): Intent {
            // CLEAR_TASK only takes effect together with NEW_TASK. Together they clear the
            // existing task, so home becomes its root and Back does not return to the launching
            // screen.
            val intent = Intent(fromActivity, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }

    /**
     * The binding for this activity. Contains a toolbar.
     */
    private val binding: ActivityHomeBinding by viewBinding { activity ->
        ActivityHomeBinding.inflate(activity.layoutInflater)
    }

    /**
     * The binding for the home activity content, bound to the root of [binding].
     */
    private val contentBinding: ContentHomeBinding by viewBinding {
        // Binds to the root that [binding] inflated, so [binding] must be resolved first. In
        // onCreate that happens through setContentView.
        ContentHomeBinding.bind(binding.root)
    }

    /**
     * The view model for this activity.
     */
    @get:JvmName("getViewModel")
    internal val viewModel: HomeViewModel by viewModels { ViewModelFactories.create(this) }

    /**
     * Lazy, so the handlers capture viewModel.inputs on first use in onCreate, when the activity
     * is attached, rather than at construction.
     */
    internal val homeController: HomeBindingController by lazy {
        HomeBindingController(
            context = this,
            onDestinationClicked = HomeDestinationClickHandler(this),
            onConnectionAvatarRailCellClicked = CatchupAvatarClickHandler(viewModel.inputs),
            onCatchupCellClicked = PromptCellClickHandler(viewModel.inputs),
            onCatchupCellStatusActionClicked = PromptStatusActionHandler(viewModel.inputs),
            onCatchupCellCardActionClicked = PromptCardActionHandler(viewModel.inputs),
            onErrorRetryClicked = ErrorRetryHandler(viewModel.inputs)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Initialize the toolbar.
        binding.toolbar.apply {
            setOnMenuItemClickListener { onOptionsItemSelected(it) }
        }

        // Setup the main content.
        contentBinding.apply {
            recycler.apply {
                layoutManager = LinearLayoutManager(this@HomeActivity)
                adapter = homeController.adapter
                // Marks the recycler as having a fixed size, so adapter content changes are not
                // expected to resize it.
                setHasFixedSize(true)

                val promptTouchCallback = PromptCellTouchCallback(
                    context = this@HomeActivity,
                    onClick = PromptClearedHandler(this@HomeActivity)
                )
                // Prompt cells can be swiped to the left.
                EpoxyTouchHelper.initSwiping(this)
                    .left()
                    .withTarget(PromptCellBinder::class.java)
                    .andCallbacks(promptTouchCallback)
            }
        }

        // Observe the view model data for updates.
        lifecycleScope.launch {
            // Collection runs in lifecycleScope and is cancelled when the activity is destroyed.
            // Each new view data rebuilds the Epoxy models.
            ObserveViewModelCoroutine(this@HomeActivity).run()
        }

        // Ask for the notifications permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 33
            // The check runs on every onCreate, so the prompt or rationale can appear again until
            // the permission is granted.
            if (ContextCompat.checkSelfPermission(
                    this, android.Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // True when the user has declined before. In that case an explanation is shown
                // first, and the request is only launched from the alert's positive action.
                if (shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                    val alert = AlertViewData(
                        id = "NOTIFICATIONS_PERMISSION_RATIONALE",
                        title = getString(R.string.home_notifications_permission_rationale_title),
                        message = getString(R.string.home_notifications_permission_rationale_message),
                        negativeActionText = getString(R.string.home_notifications_permission_rationale_negative),
                        positiveActionText = getString(R.string.alert_action_okay)
                    )
                    // The alert id is matched in onAlertPositiveActionClicked to continue the
                    // request.
                    alertPresenter.showAlert(alert)
                } else {
                    // Covers both a first request and a denial the system will no longer explain.
                    // In the second case the request may return immediately without showing a
                    // dialog.
                    permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    // Permission Flow

    /**
     * The launcher for requesting the notifications permission.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Presents alerts on this activity.
     */
    // The lazy itself, as the Java notification permission callback (app/dispatch/CallbackDispatcher) reads it.
    @JvmField
    val alertCoordinator: Lazy<AlertCoordinator> = lazy {
        AlertCoordinator(
            this,
            supportFragmentManager,
            ::onAlertPositiveActionClicked,
            ::onAlertNegativeActionClicked
        )
    }

    private val alertPresenter: AlertCoordinator by alertCoordinator

    /**
     * The SDK check is repeated because POST_NOTIFICATIONS only exists from API 33.
     */
    private fun onAlertPositiveActionClicked(alert: AlertViewData) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            alert.id == "NOTIFICATIONS_PERMISSION_RATIONALE"
        ) {
            permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun onAlertNegativeActionClicked(alert: AlertViewData) {
        // Opens this app's system details page for the id "NOTIFICATIONS_PERMISSION_DENIED".
        // Alerts with any other id do nothing on the negative action.
        if (alert.id == "NOTIFICATIONS_PERMISSION_DENIED") {
            try {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val logger = AppLogger.logger
                // Checking the level first avoids building the log call when WARN is filtered out.
                if (logger.isLoggable(LogLevel.WARN)) {
                    logger.log(LogLevel.WARN, e, "No activity found to launch app system settings intent")
                }
            }
        }
    }

}
