/*
 * Exercises the type selection view model on its own, with no activity and no sign-in. A type
 * picked before any configuration is set must leave nothing in the token store. Once a
 * configuration names the token, a pick is stored under that token and also becomes the selected
 * type.
 */
package creation

import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.activity.ItemType
import com.brivotor.app.obrotia.ui.type.PromptTypeSelectionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profile.SignedInApp

/** The type chosen on the type screen is left, under the creation screen's token, for that screen to read. */
@RunWith(RobolectricTestRunner::class)
class PromptTypeSelectionTest {

    /**
     * No sign-in is needed, because only the view model factory and the token store are used.
     */
    private val signedIn = SignedInApp(signIn = false)
    private val component = signedIn.component

    @After
    fun stop() = signedIn.stop()

    @Test
    fun chosenTypeIsLeftForTheCreationScreen() {
        val viewModel = component.viewModelFactory.create(PromptTypeSelectionViewModel::class.java, MutableCreationExtras())
        // Before the screen is configured a choice changes only the screen.
        viewModel.typeSwitcher.select(ItemType.TASK)
        // Null from take here means that the choice made before configuration was not handed on.
        assertNull(component.tokenStore.take<ItemType>("obroTia_typeSelection"))

        viewModel.configuration.value = PromptTypeSelectionViewModel.Configuration(ItemType.TASK, "obroTia_typeSelection")
        viewModel.typeSwitcher.select(ItemType.NOTE)

        // NOTE rather than the configured starting TASK is stored, so the pick made after
        // configuration is what reaches the token.
        assertEquals(ItemType.NOTE, component.tokenStore.take<ItemType>("obroTia_typeSelection"))
        assertEquals(ItemType.NOTE, viewModel.selectedType.value)
    }
}
