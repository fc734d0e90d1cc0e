/*
 * Hosts a filter screen whose list is run by FiltersScreen, which receives this activity as host,
 * the ViewModel and a supplier for the content binding. The content binding attaches to the root
 * the activity layout inflates, so setContentView runs before the controller is first used.
 * ViewModel events are handled while the activity is started, and a navigation event opens
 * ConnectionsActivity with the chosen filter.
 */
package com.brivotor.app.connections.ui.filters

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.ActivityFiltersBinding
import app.binding.ContentFiltersBinding
import app.connections2.ConnectionsDisplayType
import app.filters.FilterHost
import app.filters.FiltersScreen
import extensions.android.putEnumExtra
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.brivotor.app.connections.ui.ConnectionsActivity
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.ViewModelFactories

class ConnectionFiltersActivity : AppCompatActivity(), FilterHost {

    companion object {
    }

    private val binding by viewBinding { activity -> ActivityFiltersBinding.inflate(activity.layoutInflater) }

    // The content layout is bound from the root of the activity layout.
    private val contentBinding: ContentFiltersBinding by viewBinding { ContentFiltersBinding.bind(binding.root) }

    private val viewModel by viewModels<ConnectionFiltersViewModel> {
        ViewModelFactories.create(this)
    }

    private val controller by lazy {
        // The binding is passed as a lambda, so FiltersScreen reads it only when needed; lazy
        // delays building the controller until its first use in onCreate.
        FiltersScreen(this, viewModel, {
            contentBinding
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }

        observeViewModel()

        controller.setupRecyclerView()
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarts on
            // return, so events are not handled in the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.flow.onEach(::handleEvent).launchIn(this)
            }
        }
    }

    private fun handleEvent(event: ConnectionFiltersEvent) {
        when (event) {
            is ConnectionFiltersEvent.NavigationToConnections -> {
                val intent = Intent(this, ConnectionsActivity::class.java)
                // The connections screen receives display type ALL plus the event's filter as
                // extras.
                intent.putEnumExtra(
                    "preferredDisplayType",
                    ConnectionsDisplayType.ALL
                )
                intent.putExtra("filter", event.filter)
                startActivity(intent)
            }
        }
    }
}
