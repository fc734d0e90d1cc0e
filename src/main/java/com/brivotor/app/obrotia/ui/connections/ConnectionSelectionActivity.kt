/*
 * Hosts the connection picker. It reads the required configuration from the launching intent,
 * hands it to the view model, and wires the toolbar, search, list and retry button to the view
 * model's actions. The list adapter comes from the binding controller, whose cell clicks go to
 * viewModel.actions and whose create action goes to CreateClickHandler. View state arrives through
 * observeViewModel, which onCreate collects in lifecycleScope. start is the one place the
 * configuration extra is put on the intent.
 */
package com.brivotor.app.obrotia.ui.connections

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import android.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityConnectionSelectionBinding
import app.binding.ContentConnectionSelectionBinding
import app.connections.selection.ConnectionSelectionConfiguration
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import kotlinx.coroutines.launch
import viewmodels.ViewModelFactories

/**
 * Picks one connection: a participant for a prompt, or a related connection of a prompt, project
 * or document. The chosen connection is left in the screen result buffer under the
 * configuration's result token, and the screen finishes.
 */
class ConnectionSelectionActivity : AppCompatActivity() {

    val viewModel: ConnectionSelectionViewModel by viewModels { ViewModelFactories.create(this) }

    /**
     * contentBinding binds to this binding's root, so the content layout is part of the activity
     * layout and is not inflated separately.
     */
    val binding: ActivityConnectionSelectionBinding by viewBinding { activity: ComponentActivity ->
        ActivityConnectionSelectionBinding.inflate(activity.layoutInflater)
    }

    val contentBinding: ContentConnectionSelectionBinding by viewBinding { _: ComponentActivity ->
        ContentConnectionSelectionBinding.bind(binding.root)
    }

    /**
     * The configuration is a required extra; starting the screen other than through [start]
     * throws when this is first read.
     */
    val configurationDelegate: Lazy<ConnectionSelectionConfiguration> = lazy {
        // getParcelableExtra(String) is deprecated from API 33 on; the suppression keeps the
        // single-argument form.
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<ConnectionSelectionConfiguration>(CONFIGURATION)!!
    }

    /**
     * Lazy, so the view model and its actions are first resolved when onCreate reads
     * controller.adapter.
     */
    val controller by lazy {
        ConnectionSelectionBindingController(
            context = this,
            onConnectionCellClicked = ConnectionCellClickHandler(viewModel.actions),
            onCreateClicked = CreateClickHandler(this),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Reading configurationDelegate here forces the intent lookup, so a missing extra fails
        // during creation rather than later.
        viewModel.screenState.value = configurationDelegate.value

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.inflateMenu(R.menu.toolbar_connection_selection)
        // If the menu lacks the search item, search listeners are simply not attached.
        binding.toolbar.menu.findItem(R.id.toolbarConnectionSelectionSearch)?.let { searchItem ->
            val searchView = searchItem.actionView as SearchView
            searchView.setOnQueryTextListener(SearchQueryListener(this))
            searchItem.setOnActionExpandListener(SearchMenuItemListener(searchView, this))
        }

        contentBinding.contentConnectionSelectionRecycler.layoutManager = LinearLayoutManager(this)
        contentBinding.contentConnectionSelectionRecycler.adapter = controller.adapter
        contentBinding.contentConnectionSelectionErrorRetryButton.setOnClickListener {
            // The retry runs in viewModelScope, so it is not cancelled if the activity is
            // destroyed while the sync is still running.
            viewModel.viewModelScope.launch { OnErrorRetryClicked(viewModel.actions)() }
        }

        // Collection in lifecycleScope stops when the activity is destroyed.
        lifecycleScope.launch { observeViewModel() }
    }

    /** The view model, by the name the Java toolbar listener (app/connectiondetail/MultiActionListener) calls. */
    fun viewModel(): ConnectionSelectionViewModel = viewModel

    companion object Launcher {
        /** This launcher, as the static field the Java click handler reads. */
        @JvmField
        val Companion: Launcher = this

        /** The same, by the name the Java toolbar listener (app/connectiondetail/MultiActionListener) reads. */
        @JvmField
        val launcher: Launcher = this

        /**
         * Shared key: start writes the extra under it and configurationDelegate reads it back.
         */
        private const val CONFIGURATION = "configuration"

        fun start(context: Context, config: ConnectionSelectionConfiguration) {
            context.startActivity(
                Intent(context, ConnectionSelectionActivity::class.java)
                    .putExtra(CONFIGURATION, config)
            )
        }
    }
}
