/*
 * Hosts the organization connection edit screen in Compose. It reads the connection id from the
 * launching intent, hands it to the view model, and goes back or finishes on the screen's
 * callbacks.
 */
package com.brivotor.app.connectiondetail.ui.edit.organization

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import viewmodels.ViewModelFactories
import app.util.getUuidExtra
import app.connections.model.Connection
import app.navigation.NavigationUtils

class OrganizationConnectionEditActivity : AppCompatActivity() {

    private val viewModel: ConnectionEditViewModel by viewModels {
        ViewModelFactories.create(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws when the intent lacks a connectionId extra, so launchers must always
        // supply it.
        val connectionId = intent.getUuidExtra<Connection>("connectionId")!!
        viewModel.pendingConnection.value = ConnectionEditViewModel.Configuration(connectionId = connectionId)
        setContent {
            EditOrganizationScreen(
                viewModel,
                onUpClick = { NavigationUtils.navigateBack(this) },
                onFinished = this::finish,
            )
        }
    }
}
