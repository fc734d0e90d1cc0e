/*
 * Hosts the person-connection edit screen. onCreate reads the connection UUID from the intent,
 * stores it in the view model's selectedPerson, then renders EditPersonScreen with back-navigation
 * and finish callbacks.
 */
package com.brivotor.app.connectiondetail.ui.edit.person

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.navigation.NavigationUtils.navigateBack
import app.connections.model.Connection
import app.util.getUuidExtra
import viewmodels.ViewModelFactories

class PersonConnectionEditActivity : AppCompatActivity() {

    private val viewModel by viewModels<PersonConnectionEditViewModel> { ViewModelFactories.create(this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if getUuidExtra yields null for the "connectionId" key, so the launching
        // intent must carry that extra.
        viewModel.selectedPerson.value =
            PersonConnectionEditViewModel.Configuration(intent.getUuidExtra<Connection>("connectionId")!!)

        setContent {
            EditPersonScreen(
                viewModel,
                onUpClick = { navigateBack() },
                onFinished = ::finish
            )
        }
    }

}
