/*
 * Hosts the filters screen for one connection's documents. It reads the connection id, visibility
 * mode and optional tag hierarchy from the launching intent and hands them to the view model as
 * its configuration, then lets FiltersScreen drive the list. While started, it listens for events
 * and, on navigation, opens the documents screen with the same connection and mode plus the chosen
 * hierarchy.
 */
package com.brivotor.app.connectiondetail.ui.documents.filters

import android.content.Intent
import android.os.Bundle
import app.connections.model.Connection
import app.util.putUuidExtra
import extensions.android.putEnumExtra
import identifiers.Identifier
import java.util.UUID
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.app.connectiondetail.ui.documents.ConnectionDocumentsActivity
import app.binding.ActivityFiltersBinding
import app.binding.ContentFiltersBinding
import app.filters.FilterHost
import app.filters.FiltersScreen
import injection.viewModelFactory
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.tags.flow.TagHierarchy
import app.util.getUuidExtra
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import app.connectiondetail.ConnectionDetailVisibilityMode

internal class ConnectionDocumentsFiltersActivity : AppCompatActivity(), FilterHost {

    /**
     * Required extra: the double-bang throws on first access if no connection id was put.
     */
    private val connectionId: Identifier<Connection, UUID> by lazy { intent.getUuidExtra(EXTRA_CONNECTION_ID)!! }

    // A missing or negative index means no mode was passed
    private val teamMode by lazy {
        // The stored int indexes values(), so it must be below the number of modes; with no valid
        // index the double-bang throws on first access.
        intent.extras
            ?.getInt(EXTRA_TEAM_MODE, -1)
            ?.takeIf { it >= 0 }
            ?.let { ConnectionDetailVisibilityMode.values()[it] }!!
    }

    val tagHierarchy by lazy {
        // The typed getParcelableExtra exists only from API 33, so older versions use the
        // deprecated untyped call; both give null when no hierarchy was passed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_TAG_HIERARCHY, TagHierarchy::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<TagHierarchy>(EXTRA_TAG_HIERARCHY)
        }
    }

    private val binding by viewBinding { activity -> ActivityFiltersBinding.inflate(activity.layoutInflater) }
    private val contentBinding by viewBinding { ContentFiltersBinding.bind(binding.root) }

    private val viewModel: ConnectionDocumentsFiltersViewModel by viewModels(factoryProducer = {
        viewModelFactory()
    })

    private val filterController by lazy { FiltersScreen(this, viewModel, { contentBinding }) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Sets the configuration before event collection and list setup start.
        viewModel.filterListener.configurationState.value =
            ConnectionDocumentsFiltersViewModel.Configuration(connectionId, teamMode, tagHierarchy)

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        lifecycleScope.launch {
            // Collection restarts on each STARTED and is cancelled below it, so events are not
            // handled while the screen is stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewStateOutputs.filterActions.events
                    .onEach(::handleEvent)
                    .launchIn(this)
            }
        }

        filterController.setupRecyclerView()
    }

    private fun handleEvent(event: ConnectionDocumentsFiltersEvent) {
        // The documents screen reopens with this screen's mode and the event's hierarchy.
        when (event) {
            is ConnectionDocumentsFiltersEvent.NavigateToDocuments -> ConnectionDocumentsActivity.start(
                this,
                connectionId,
                teamMode,
                event.tagHierarchy
            )
        }
    }

    /** Opens the filters of a connection's documents (in a team mode, on a tag level). */
    object Navigator {
        fun start(
            activity: AppCompatActivity,
            connectionId: Identifier<Connection, UUID>,
            teamMode: ConnectionDetailVisibilityMode,
            tagHierarchy: TagHierarchy?,
        ) {
            val intent = Intent(activity, ConnectionDocumentsFiltersActivity::class.java)
            // These keys are the ones the lazy properties above read back, so both sides must
            // change together.
            intent.putUuidExtra(EXTRA_CONNECTION_ID, connectionId)
            intent.putEnumExtra(EXTRA_TEAM_MODE, teamMode)
            intent.putExtra(EXTRA_TAG_HIERARCHY, tagHierarchy)
            activity.startActivity(intent)
        }
    }

    companion object {

        private const val EXTRA_CONNECTION_ID = "connectionId"
        private const val EXTRA_TEAM_MODE = "teamMode"
        private const val EXTRA_TAG_HIERARCHY = "tagHierarchy"
    }
}
