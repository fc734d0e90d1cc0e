/*
 * Shows a welcome screen with create-account and sign-in buttons and passes their clicks to a view
 * model. The view model's render state drives a progress bar and the buttons, and its ProceedHome
 * event leads to the next screen. Other screens open it through Navigator.start, which stores an
 * onwards intent and class as extras. ProceedHome later reads those extras back. Incoming intents
 * marked as auth callbacks become either an authorization-code exchange or the end of sign-out.
 */
package com.brivotor.app.authentication.ui.welcome

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.FrameButtonsBinding
import com.brivotor.app.home.ui.HomeActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.ViewModelFactories

internal class WelcomeActivity : AppCompatActivity() {

    companion object Navigator {
        /** This navigator, as the static field the Java click dispatcher reads. */
        @JvmField
        val navigatorInstance: Navigator = this

        private fun createHomeIntent(activity: Activity): Intent =
            HomeActivity.IntentFactory.createIntent(activity)

        fun acknowledge() {
        }

        fun start(
            fromActivity: Activity,
            intent: Intent?,
            onwardsIntent: Intent?,
            onwardsClass: Class<*>
        ) {
            // A caller's intent is copied so its action and extras are kept, and only its target
            // changes to this activity. A null intent gives a bare explicit one.
            val newIntent = intent?.let { Intent(intent).setClass(fromActivity, WelcomeActivity::class.java) }
                ?: Intent(fromActivity, WelcomeActivity::class.java)
            // A false flag makes handleIntent store this intent rather than treat it as a
            // callback, so the onwards extras stay readable.
            newIntent.putExtra("isAuthCallback", false)
            newIntent.putExtra("onwardsIntent", onwardsIntent)
            newIntent.putExtra("onwardsClass", onwardsClass)
            fromActivity.startActivity(newIntent)
        }
    }

    private val binding by viewBinding { activity: ComponentActivity ->
        FrameButtonsBinding.inflate(activity.layoutInflater)
    }

    @get:JvmName("getViewModel")
    internal val viewModel: WelcomeViewModel by viewModels { ViewModelFactories.create(this) }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later launches of an existing instance go through the same routing that onCreate applies
        // to the first intent.
        handleIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.activityWelcomeCreateAccountButton.setOnClickListener { viewModel.inputs.proceedCreateAccount(this) }
        binding.activityWelcomeSignInButton.setOnClickListener { viewModel.inputs.proceedSignIn(this) }

        lifecycleScope.launch {
            // Both collectors are cancelled below STARTED and restarted on each return to it.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.outputs.renderState.onEach(::renderViewData).launchIn(this)
                viewModel.events.flow.onEach(::handleEvent).launchIn(this)
            }
        }

        handleIntent(intent)
    }

    private fun renderViewData(viewData: WelcomeViewData) {
        val progressBar = binding.activityWelcomeProgress
        when (viewData.isLoading) {
            true -> progressBar.post { progressBar.show() }
            false -> progressBar.post { progressBar.hide() }
        }

        // When isLoading is true, both buttons are hidden and the progress bar is shown. False
        // reverses both.
        binding.activityWelcomeCreateAccountButton.isGone = viewData.isLoading
        binding.activityWelcomeSignInButton.isGone = viewData.isLoading
    }

    private fun handleEvent(viewEvent: WelcomeEvent) {
        when (viewEvent) {
            WelcomeEvent.ProceedHome -> {
                // This activity and the ones below it with the same affinity in its task are
                // closed before the onward screen starts.
                finishAffinity()

                // Without an onwards extra, for example when this screen was not opened through
                // start, the home intent is used.
                val newIntent = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
                    "onwardsIntent",
                    Intent::class.java
                ) else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Intent>("onwardsIntent")
                }) ?: Navigator.createHomeIntent(this)

                // Working on a copy keeps the parcelled extra unchanged when its class is replaced
                // below.
                val onwardsIntent = Intent(newIntent)

                val onwardsClass =
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
                        "onwardsClass",
                        Class::class.java
                    ) else {
                        @Suppress("DEPRECATION")
                        intent.getSerializableExtra("onwardsClass") as? Class<*>
                    }) ?: kotlin.run {
                        Navigator.acknowledge()
                        HomeActivity::class.java
                    }
                // The stored class always overrides the intent's own target. For example, the home
                // intent with class X opens X.
                onwardsIntent.setClass(this@WelcomeActivity, onwardsClass)
                startActivity(onwardsIntent)
            }
        }
    }

    private fun handleIntent(intent: Intent?) {
        when {
            intent == null -> return
            // A callback carries an optional "authorizationCode" string, which decides which view
            // model input runs.
            intent.getBooleanExtra("isAuthCallback", false) -> {
                val authorizationCodeExchange =
                    intent.getStringExtra("authorizationCode")

                when {
                    // A callback without an authorization code finishes the sign-out flow
                    authorizationCodeExchange == null -> {
                        viewModel.inputs.completeSignOut()
                    }
                    else -> {
                        viewModel.inputs.exchangeAuthorizationCode(authorizationCodeExchange)
                    }
                }
            }
            else -> {
                // The latest intent is kept as this activity's intent, so ProceedHome reads the
                // onwards extras from the most recent start.
                setIntent(intent)
            }
        }
    }

}
