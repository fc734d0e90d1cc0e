/*
 * Hosts the connection search screen. It reads an optional ConnectionFilter from the launching
 * intent and hands it to the view model, and it forwards each change of the search text. Results
 * appear in a RecyclerView whose adapter comes from the binding controller. View model output is
 * observed through ViewModelObserver in lifecycleScope.
 */
package com.brivotor.app.connections.ui.search

import android.os.Build
import android.os.Bundle
import android.widget.SearchView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivotor.app.connections.ui.ConnectionFilter
import com.brivotor.app.databinding.ActivityConnectionSearchBinding
import com.brivotor.app.databinding.ContentConnectionSearchBinding
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import kotlinx.coroutines.launch
import viewmodels.ViewModelFactories

class ConnectionSearchActivity : AppCompatActivity() {
    companion object;

    private val binding by viewBinding { activity: ComponentActivity -> ActivityConnectionSearchBinding.inflate(activity.layoutInflater) }
    internal val contentBinding by viewBinding({ binding }, ContentConnectionSearchBinding::bind)

    internal val viewModel: ConnectionSearchViewModel by viewModels { ViewModelFactories.create(this) }

    internal val bindingController by lazy {
        // Cell clicks go straight to the view model's click input.
        ConnectionSearchBindingController(viewModel.inputs::onConnectionCellClicked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // A launch without a "filter" extra gives a null filter.
        viewModel.filterUpdater.updateFilter(
            ConnectionSearchViewModel.Configuration(
                filter = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("filter", ConnectionFilter::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<ConnectionFilter>("filter")
                },
            ),
        )

        binding.activityConnectionSearchToolbar.setNavigationOnClickListener { finish() }
        binding.activityConnectionSearchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                // Returning false leaves submit to the SearchView's default handling, since
                // searching already follows every text change.
                override fun onQueryTextSubmit(query: String?): Boolean = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    // A null text is sent as an empty string, so the view model always receives a
                    // non-null query.
                    viewModel.inputs.searchTextChanged(newText.orEmpty())
                    return true
                }
            },
        )

        contentBinding.contentConnectionSearchRecycler.layoutManager = LinearLayoutManager(this@ConnectionSearchActivity)
        contentBinding.contentConnectionSearchRecycler.adapter = bindingController.adapter
        // Tells the RecyclerView that its size does not depend on the adapter contents, so item
        // changes don't force it to remeasure itself.
        contentBinding.contentConnectionSearchRecycler.setHasFixedSize(true)

        // Posted to run once the view is attached, so the query field opens expanded without a
        // tap.
        binding.activityConnectionSearchView.post { binding.activityConnectionSearchView.onActionViewExpanded() }

        // Tied to lifecycleScope, so observation is cancelled when the activity is destroyed.
        lifecycleScope.launch { ViewModelObserver(this@ConnectionSearchActivity).observe() }
    }
}
