/*
 * Wraps a navigator and a configuration into a function that starts creation from whichever
 * activity it is given.
 */
package app.obrotia.flow

import android.content.Intent
import androidx.activity.ComponentActivity
import app.prompt2.ObroTiaConfiguration
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigator

internal class LaunchActivityLambda(
    private val launcher: ObroTiaNavigator,
    private val request: ObroTiaConfiguration
) : (ComponentActivity) -> Unit {

    override fun invoke(fromActivity: ComponentActivity) {
        // NEW_TASK combined with CLEAR_TASK is Android's pairing for clearing any existing task
        // before starting the activity in it.
        launcher.startCreation(
            fromActivity,
            request,
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
    }
}
