/*
 * Serves as the startup activity: in onCreate it checks whether the repository reports a signed-in
 * user. If so, it opens home directly; if not, it opens the welcome flow with home as the onward
 * destination. IntentFactory builds an intent that restarts this activity as the root of a fresh
 * task.
 */
package com.brivotor.app.navigation.launch

import app.logging3.info
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.CheckResult
import androidx.appcompat.app.AppCompatActivity
import viewmodels.ViewModelFactories
import app.navigation.state.NavigationLog
import app.viewmodel.RepositoryViewModel
import com.brivotor.android.getbusy.R
import com.brivotor.app.authentication.ui.welcome.WelcomeActivity
import com.brivotor.app.home.ui.HomeActivity

/**
 * Responsible for launching the applications first activity and determining the users
 * most appropriate path.
 */
class InitialNavigationActivity : AppCompatActivity(R.layout.activity_initial_navigation) {

    /**
     * There are only two outcomes, so the when below needs no else branch.
     */
    private enum class Route {
        Authorized,
        Unauthorized
    }

    /**
     * The view model comes from ViewModelFactories. isSignedIn is read from it on every onCreate,
     * including after the activity is recreated.
     */
    private val viewModel by viewModels<RepositoryViewModel> { ViewModelFactories.create(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val route =
            if (viewModel.repository.isSignedIn()) {
                NavigationLog.log.info { "Launched authorized, showing signed in view" }
                Route.Authorized
            } else {
                NavigationLog.log.info { "Launched unauthorized, showing signed out view" }
                Route.Unauthorized
            }

        when (route) {
            Route.Authorized -> startActivity(HomeActivity.IntentFactory.createIntent(this))
            Route.Unauthorized -> {
                // Signed out users go through the welcome flow, with home as the next destination
                val homeIntent = HomeActivity.IntentFactory.createIntent(this@InitialNavigationActivity)
                // No incoming intent is forwarded here. Only the home intent and class are passed
                // on, for use once the welcome flow finishes.
                WelcomeActivity.Navigator.start(
                    fromActivity = this,
                    intent = null, onwardsIntent = homeIntent,
                    onwardsClass = HomeActivity::class.java
                )
            }
        }
    }

    internal object IntentFactory {

        /**
         * Lint warns about callers that discard the returned intent.
         */
        @CheckResult
        fun create(context: Context): Intent {
            return Intent(context, InitialNavigationActivity::class.java).apply {
                // CLEAR_TASK only takes effect together with NEW_TASK. Combined, they clear any
                // existing task so that this activity starts at its root.
                flags = FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_CLEAR_TASK or FLAG_ACTIVITY_NEW_TASK
            }
        }
    }
}
