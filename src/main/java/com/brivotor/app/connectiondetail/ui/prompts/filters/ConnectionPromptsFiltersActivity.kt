/*
 * Hosts a tag filter screen for one connection's prompts. The launching intent supplies the
 * connection, a visibility mode and an optional tag hierarchy, and onCreate hands these to the
 * view model as its configuration. A FiltersScreen renders the view model's sections into the
 * content binding. Selection events come back from the view model, and each one opens the prompts
 * screen with the chosen hierarchy.
 */
package com.brivotor.app.connectiondetail.ui.prompts.filters

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.app.connectiondetail.ui.prompts.ConnectionPromptsActivity
import app.binding.ActivityFiltersBinding
import app.binding.ContentFiltersBinding
import app.filters.FiltersScreen
import app.util.getUuidExtra
import app.connections.model.Connection
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.tags.flow.TagHierarchy
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.ViewModelFactories
import app.connectiondetail.ConnectionDetailVisibilityMode

class ConnectionPromptsFiltersActivity : AppCompatActivity() {

    companion object;

    /**
     * Read lazily on first use; the !! makes a missing "connectionId" extra throw instead of
     * yielding null.
     */
    private val connectionId by lazy { intent.getUuidExtra<Connection>("connectionId")!! }
    private val teamMode by lazy {
        // The mode arrives as an enum ordinal. A missing extra becomes -1, then null, and fails
        // the !!, while 0 picks the first declared constant.
        val ordinal = intent.extras?.getInt("teamMode", -1) ?: -1
        (if (ordinal >= 0) ConnectionDetailVisibilityMode.values()[ordinal] else null)!!
    }
    /**
     * Optional, and null when the extra is absent; API 33 and up use the typed lookup.
     */
    val tagHierarchy by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("tagHierarchy", TagHierarchy::class.java)
        } else {
            intent.getParcelableExtra<TagHierarchy>("tagHierarchy")
        }
    }

    private val binding: ActivityFiltersBinding by viewBinding { activity ->
        ActivityFiltersBinding.inflate(activity.layoutInflater)
    }

    internal val contentBinding: ContentFiltersBinding by viewBinding { _ ->
        ContentFiltersBinding.bind(binding.root)
    }

    private val viewModel: ConnectionPromptsFiltersViewModel by viewModels(
        factoryProducer = { ViewModelFactories.create(this) }
    )
    private val epoxyController by lazy {
        FiltersScreen(
            context = this,
            viewModel = viewModel,
            binding = ContentBindingProvider(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = binding.root
        setContentView(rootView)

        // Assigned on every creation, and it is this value that starts the view model's section
        // flow.
        viewModel.filterState.value = ConnectionPromptsFiltersViewModel.Configuration(
            connectionId = connectionId,
            teamMode = teamMode,
            tagHierarchy = tagHierarchy
        )

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so navigation happens only
            // while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.flow
                    .onEach(::handleEvent)
                    .launchIn(this)
            }
        }

        // Runs after setContentView, because the controller's binding provider reads views bound
        // to that root.
        epoxyController.setupRecyclerView()
    }

    private fun handleEvent(event: ConnectionPromptsFiltersEvent) {
        when (event) {
            is ConnectionPromptsFiltersEvent.NavigateToPrompts ->
                ConnectionPromptsActivity.start(
                    this,
                    connectionId,
                    teamMode,
                    event.tagHierarchy
                )
        }
    }
}
