/*
 * Starts the manifest's application under Robolectric and checks that the RepositoryViewModel its
 * factory builds reports a fresh install as not signed in.
 */
package start

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.viewmodel.RepositoryViewModel
import com.brivotor.app.WorkiroApp
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartupTest {

    @Test
    fun `the app starts from its manifest and its graph tells the launcher a new install is signed out`() {
        val app = RuntimeEnvironment.getApplication() as WorkiroApp
        // A fresh ViewModelStore has nothing cached, so the provider must build the model through
        // app.viewModelFactory.
        val launcherModel = ViewModelProvider(ViewModelStore(), app.viewModelFactory)[RepositoryViewModel::class.java]
        assertFalse(launcherModel.repository.isSignedIn())
    }
}
