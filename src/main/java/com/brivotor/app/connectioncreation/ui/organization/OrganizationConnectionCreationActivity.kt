/*
 * Hosts the organization connection creation screen. The companion intent() packs the caller's
 * class name, source, optional result token and prefilled name and notes into extras. onCreate
 * unpacks them into a Configuration for the view model's inputs, then shows the Compose screen
 * wired to the cancel and finish handlers.
 */
package com.brivotor.app.connectioncreation.ui.organization

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import app.nav.ViewSection

class OrganizationConnectionCreationActivity : AppCompatActivity() {

    /**
     * ViewModelLazy calls the three providers on first access, so the view model is created then,
     * or reused from this activity's store after a configuration change.
     */
    val viewModel: OrganizationConnectionCreationViewModel by ViewModelLazy(
        OrganizationConnectionCreationViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this),
        CreationExtrasProvider(this),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val configuration = OrganizationConnectionCreationViewModel.Configuration(
            // The typed getSerializableExtra overload only exists from API 33 on
            source = (if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("source", ViewSection::class.java)
            } else {
                intent.getSerializableExtra("source") as? ViewSection
            })!!,
            resultToken = intent.getStringExtra("resultToken"),
            name = intent.getStringExtra("name"),
            notes = intent.getStringExtra("notes"),
        )
        viewModel.inputs.updateConfiguration(configuration)

        setContent {
            ConnectionCreationScreen(
                viewModel = viewModel,
                onUpClick = CancelClickHandler(this@OrganizationConnectionCreationActivity),
                onFinished = FinishStateHandler(this@OrganizationConnectionCreationActivity),
            )
        }
    }

    companion object {
        fun intent(
            fromActivity: Activity,
            source: ViewSection,
            resultToken: String?,
            name: String?,
            notes: String?,
        ): Intent {
            return Intent(fromActivity, OrganizationConnectionCreationActivity::class.java).apply {
                // Read back by CancelClickHandler; qualifiedName is null for anonymous classes,
                // and cancel then falls back to the parent intent.
                putExtra("launchedFromQualifiedName", fromActivity::class.qualifiedName)
                putExtra("source", source)
                putExtra("resultToken", resultToken)
                putExtra("name", name)
                putExtra("notes", notes)
            }
        }
    }
}
