/*
 * Shows the prompts linked to one connection, reading the connection id, team mode and optional
 * tag hierarchy from the intent that start builds. onCreate passes these to the view model as
 * params, wires the toolbar, search, retry button and list, then launches an observer that renders
 * the view model's output. User actions go into viewModel.inputs, either directly or through the
 * binding controller's callbacks. The filters cell instead opens a separate filters activity with
 * the same three values.
 */
package com.brivotor.app.connectiondetail.ui.prompts

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.SearchView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivotor.app.connectiondetail.ui.prompts.filters.ConnectionPromptsFiltersActivity
import com.brivotor.app.databinding.ActivityConnectionPromptsBinding
import com.brivotor.app.databinding.ContentConnectionPromptsBinding
import identifiers.Identifier
import app.connectiondetail.ConnectionDetailVisibilityMode
import extensions.android.putEnumExtra
import kotlinx.coroutines.launch
import app.tags.flow.TagHierarchy
import app.util.getUuidExtra
import app.util.putUuidExtra
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.viewModelFactory
import java.util.UUID
import kotlinx.coroutines.flow.filterNotNull
import android.view.MenuItem
import android.widget.PopupMenu
import app.activity.ItemType
import com.brivotor.android.getbusy.R
import app.connections.model.Connection
import com.brivotor.app.pelteren.ui.PelteRenActivity

class ConnectionPromptsActivity : AppCompatActivity() {

    private val connectionId: Identifier<*, UUID> by lazy {
        // The extra is required: if it is absent, the !! throws the first time this lazy is read.
        intent.getUuidExtra<Connection>("connectionId")!!
    }

    // The team mode is passed as the enum's ordinal.
    private val teamMode: ConnectionDetailVisibilityMode by lazy {
        // A missing extra defaults to -1, which maps to null, so the !! throws on first read.
        val ordinal = intent.extras?.getInt("teamMode", -1) ?: -1
        (if (ordinal >= 0) ConnectionDetailVisibilityMode.values()[ordinal] else null)!!
    }

    @JvmField
    internal val tagHierarchy: Lazy<TagHierarchy?> = lazy {
        // From API 33 the class-typed overload is used; older versions fall back to the deprecated
        // untyped call. Either path yields null when no hierarchy was passed.
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("tagHierarchy", TagHierarchy::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<TagHierarchy>("tagHierarchy")
        }
    }

    internal val binding by viewBinding { activity ->
        ActivityConnectionPromptsBinding.inflate(activity.layoutInflater)
    }

    internal val contentBinding by viewBinding {
        // Binds to the root of the activity binding, so the content views must live inside that
        // layout, and reading this property also inflates the main binding.
        ContentConnectionPromptsBinding.bind(binding.root)
    }

    /**
     * Gives the getter a plain JVM name instead of the mangled name Kotlin generates for internal
     * members.
     */
    @get:JvmName("getViewModel")
    internal val viewModel: ConnectionPromptsViewModel by viewModels { viewModelFactory(this) }

    internal val controller: ConnectionPromptsBindingController by lazy {
        // Created on first access when the adapter is attached in onCreate. Prompt clicks go
        // straight to the view model, while the filters click opens the filters screen.
        ConnectionPromptsBindingController(
            this,
            ::filtersClicked,
            viewModel.inputs::onPromptCellClicked,
            viewModel.inputs::onPromptStatusActionClicked
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Params are set before the observer is launched below, so the view model has its inputs
        // before its output is collected.
        viewModel.inputs.setParams(
            ConnectionPromptsViewModel.Params(connectionId, teamMode, tagHierarchy.value)
        )
        binding.activityConnectionPromptsToolbar.setNavigationOnClickListener { finish() }
        binding.activityConnectionPromptsToolbar.setOnMenuItemClickListener {
            // The create item is handled first; any other toolbar item toggles the search bar, so
            // one tap shows it and the next hides it.
            if (onCreateItemClicked(it)) return@setOnMenuItemClickListener true
            val searchContainer = binding.activityConnectionPromptsSearchContainer
            searchContainer.isVisible = !searchContainer.isVisible
            true
        }
        binding.activityConnectionPromptsSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // The query is trimmed, so "  call " is sent as "call" and a blank query becomes
                // empty.
                viewModel.inputs.searchQueryChanged(newText.trim())
                return true
            }

            // Submitting is consumed and does nothing more, because searching already follows each
            // text change.
            override fun onQueryTextSubmit(query: String?): Boolean = true
        })
        contentBinding.contentConnectionPromptsErrorRetryButton.setOnClickListener { viewModel.inputs.retry() }
        contentBinding.contentConnectionPromptsRecycler.layoutManager = LinearLayoutManager(this)
        contentBinding.contentConnectionPromptsRecycler.setHasFixedSize(true)
        contentBinding.contentConnectionPromptsRecycler.adapter = controller.adapter
        // Toolbar, the list with its loading and error states, and events while started, with a sync each time.
        lifecycleScope.launch { ConnectionPromptsObserver(this@ConnectionPromptsActivity).observe() }
    }

    /** The create item opens the prompt types (task, note) to create one with the connection. */
    private fun onCreateItemClicked(item: MenuItem): Boolean {
        // Returning false for other items lets the toolbar listener fall through to toggling the
        // search bar.
        if (item.itemId != R.id.toolbarConnectionPromptsCreatePrompt) return false
        // The popup anchors to the item's own view, or to the whole toolbar when no view with that
        // id is found.
        val popup = PopupMenu(this, findViewById(item.itemId) ?: binding.activityConnectionPromptsToolbar)
        popup.menuInflater.inflate(R.menu.popup_connection_prompts_create, popup.menu)
        popup.setOnMenuItemClickListener { type ->
            when (type.itemId) {
                R.id.popupPromptCreateNewTask -> { viewModel.inputs.launchCreation(ItemType.TASK); true }
                R.id.popupPromptCreateNewNote -> { viewModel.inputs.launchCreation(ItemType.NOTE); true }
                else -> false
            }
        }
        popup.show()
        return true
    }

    private fun filtersClicked() {
        // Passes the same connection, mode and hierarchy this screen was started with.
        ConnectionPromptsFiltersActivity.start(this, connectionId, teamMode, tagHierarchy.value)
    }

    companion object {
        fun start(
            activity: AppCompatActivity,
            connectionId: Identifier<*, UUID>,
            teamMode: ConnectionDetailVisibilityMode,
            tagHierarchy: TagHierarchy?
        ) {
            val intent = Intent(activity, ConnectionPromptsActivity::class.java)
            // These keys must match the ones the lazy properties read.
            intent.putUuidExtra("connectionId", connectionId)
            intent.putEnumExtra("teamMode", teamMode)
            intent.putExtra("tagHierarchy", tagHierarchy)
            activity.startActivity(intent)
        }
    }
}
