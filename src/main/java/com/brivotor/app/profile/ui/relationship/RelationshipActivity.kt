/*
 * Shows one relationship's properties as name and value rows, driven by view states from
 * RelationshipViewModel. onCreate passes the relationship and connection ids from the intent to
 * the view model's holder, then collects viewStateHolder.viewState while the activity is at least
 * started. Each state goes to renderViewState, which switches between the loading, presenting and
 * error panels and rebuilds the property rows on every presenting state.
 */
package com.brivotor.app.profile.ui.relationship

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.android.getbusy.R
import com.brivotor.app.databinding.ActivityRelationshipBinding
import com.brivotor.app.databinding.ContentRelationshipBinding
import com.brivotor.app.databinding.ItemRelationshipPropertyBinding
import app.views.ViewState
import viewmodels.ViewModelFactories
import app.util.getUuidExtra
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.profile.relationship.PropertyLongClickListener
import app.profile.relationship.RelationshipViewData
import com.brivotor.libraries.commonuiview.api.binding.viewBinding

/**
 * Asynchronously displays the details of a relationship identified via bundle parameters and sent
 * via intents. Parameters are ...
 *
 * * [Companion.PROP_KEY_RELATIONSHIP_ID]
 * * [Companion.PROP_KEY_CONNECTION_ID]
 */
class RelationshipActivity : AppCompatActivity() {
    private val binding by viewBinding { activity ->
        ActivityRelationshipBinding.inflate(activity.layoutInflater)
    }
    /**
     * Binds to the already inflated activity root instead of inflating again, so the content views
     * are the ones inside the activity layout.
     */
    private val contentBinding by viewBinding {
        ContentRelationshipBinding.bind(binding.root)
    }

    val viewModel by viewModels<RelationshipViewModel> { ViewModelFactories.create(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Until configure runs, the view model filters out the null configuration and loads
        // nothing; the !! calls throw if either id extra comes back null.
        viewModel.holder.configure(
            RelationshipViewModel.Configuration(
                intent.getUuidExtra(PROP_KEY_RELATIONSHIP_ID)!!,
                intent.getUuidExtra(PROP_KEY_CONNECTION_ID)!!
            )
        )

        binding.activityRelationshipToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // stateIn launches the collection in the repeatOnLifecycle scope, so it is
                // cancelled when the activity drops below STARTED and starts again when it
                // returns.
                viewModel.viewStateHolder.viewState.onEach(::renderViewState).stateIn(this)
            }
        }
    }

    private fun renderViewState(viewState: ViewState<RelationshipViewData>?) {
        when (viewState) {
            // A null state renders nothing and leaves whichever panels are currently shown.
            null -> Unit
            is ViewState.Loading -> {
                contentBinding.contentRelationshipPresenting.visibility = View.GONE
                contentBinding.contentRelationshipError.visibility = View.GONE
                contentBinding.contentRelationshipLoading.visibility = View.VISIBLE
            }
            is ViewState.Presenting<*> -> {
                // The cast is needed because this branch matches the star-projected Presenting
                // type.
                val viewData = viewState.viewData as RelationshipViewData

                contentBinding.contentRelationshipLoading.visibility = View.GONE
                contentBinding.contentRelationshipError.visibility = View.GONE

                // Clearing first keeps repeated presenting states from stacking duplicate rows.
                contentBinding.contentRelationshipProperties.removeAllViews()

                viewData.properties.forEachIndexed { index, property ->
                    val itemBinding = ItemRelationshipPropertyBinding.inflate(
                        layoutInflater,
                        contentBinding.contentRelationshipProperties,
                        false
                    )

                    itemBinding.itemRelationshipPropertyName.text = property.name
                    itemBinding.itemRelationshipPropertyValue.text = property.value

                    // Each row gets its own long-click listener bound to its own property.
                    itemBinding.root.setOnLongClickListener(
                        PropertyLongClickListener(
                            this,
                            property
                        )
                    )

                    contentBinding.contentRelationshipProperties.addView(itemBinding.root)

                    // Dividers go between items, not after the last one.
                    if (index < viewData.properties.lastIndex) {
                        // With a non-null root and no attach flag, the divider is added straight
                        // to the container; three properties give three rows and two dividers.
                        layoutInflater.inflate(
                            R.layout.item_relationship_divider,
                            contentBinding.contentRelationshipProperties
                        )
                    }
                }

                // The panel becomes visible only after all rows and dividers have been added.
                contentBinding.contentRelationshipPresenting.visibility = View.VISIBLE
                binding.activityRelationshipToolbar.title = viewData.toolbarTitle
            }
            is ViewState.Error -> {
                contentBinding.contentRelationshipPresenting.visibility = View.GONE
                contentBinding.contentRelationshipLoading.visibility = View.GONE

                // The message comes from the state; rows from an earlier presenting state stay in
                // the hidden container.
                contentBinding.contentRelationshipErrorTitle.text = viewState.message
                contentBinding.contentRelationshipError.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val PROP_KEY_RELATIONSHIP_ID = "relationshipId"
        private const val PROP_KEY_CONNECTION_ID = "connectionId"
    }
}
