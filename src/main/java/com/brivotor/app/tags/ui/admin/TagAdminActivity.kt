/*
 * Hosts the tag list screen: it shows the inflated layout, closes on toolbar navigation, and feeds
 * the recycler from the adapter of a TagAdminBindingController. Retry and create clicks go to the
 * view model's inputs, and ObserveViewModelCoroutine is started in the activity's lifecycle scope.
 * Tapping a tag cell opens TagCreationActivity for that tag.
 */
package com.brivotor.app.tags.ui.admin

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import app.binding.CoordinatorToolbarBinding14 as ActivityTagAdminBinding
import com.brivotor.app.databinding.ContentTagAdminBinding
import app.tags.admin.TagAdminCellViewData
import com.brivotor.app.tags.ui.creation.TagCreationActivity
import extensions.android.putEnumExtra
import app.util.putUuidExtra
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import viewmodels.viewModelFactory

/**
 * Lists the current team and private tags, with options to add or edit them.
 */
class TagAdminActivity : AppCompatActivity() {

    val viewModel: TagAdminViewModel by viewModels { viewModelFactory(this) }

    val binding by viewBinding { activity -> ActivityTagAdminBinding.inflate(activity.layoutInflater) }

    // The content views live inside the activity layout, so they are bound from its root.
    val contentBinding by viewBinding { ContentTagAdminBinding.bind(binding.root) }

    /**
     * Held as a Lazy, so the controller, along with its reference to viewModel.inputs, is built on
     * the first controller.value read in onCreate rather than while the activity is being
     * constructed.
     */
    val controller = lazy {
        TagAdminBindingController(
            this,
            onTagCellClicked = this::onTagClicked,
            onCreateClicked = viewModel.inputs::onCreateClicked
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.activityTagAdminToolbar.setNavigationOnClickListener {
            finish()
        }

        contentBinding.contentTagAdminRecycler.layoutManager = LinearLayoutManager(this)
        contentBinding.contentTagAdminRecycler.adapter = controller.value.adapter
        // Tells the RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size, so it can skip re-measuring itself when items change.
        contentBinding.contentTagAdminRecycler.setHasFixedSize(true)

        contentBinding.contentTagAdminErrorRetryButton.setOnClickListener {
            viewModel.inputs.onErrorRetryButtonClicked()
        }

        // Launched in lifecycleScope so the coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            ObserveViewModelCoroutine(this@TagAdminActivity).invoke()
        }
    }

    /**
     * Opens the creation screen for an existing tag by passing that tag's id and type as extras
     * under the keys tagId and tagType.
     */
    private fun onTagClicked(tag: TagAdminCellViewData) {
        val intent = Intent(this, TagCreationActivity::class.java)
        intent.putUuidExtra("tagId", tag.id)
        intent.putEnumExtra("tagType", tag.type)
        startActivity(intent)
    }

    companion object {
        @JvmField val companion = this
    }
}
