/*
 * Hosts the tag selection screen. The companion's start packs the selected and unavailable tag
 * ids, as string lists, plus a result token into the intent, and onCreate reads them back into a
 * view-model configuration. The toolbar, the binding controller's adapter and the retry button
 * forward user actions to the view model's inputs. observeViewModel runs in the lifecycle scope.
 * On resume, a tag from the create-tag result is taken from the screen result buffer and selected.
 */
package com.brivotor.app.obrotia.ui.tags

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.i0_2
import com.brivotor.android.getbusy.R
import app.binding.CoordinatorToolbarBinding16 as ActivityTagSelectionBinding
import databinding.ContentTagSelectionBinding
import identifiers.Identifier
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.tags.flow.Tag
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.viewModelFactory
import java.util.UUID

class TagSelectionActivity : AppCompatActivity() {

    internal val binding by viewBinding { activity ->
        ActivityTagSelectionBinding.inflate(activity.layoutInflater)
    }

    /**
     * Binds onto the main binding's root, so both bindings refer to the same inflated layout.
     */
    internal val contentBinding by viewBinding {
        ContentTagSelectionBinding.bind(binding.root)
    }

    @get:JvmName("getViewModel")

    internal val viewModel: TagSelectionViewModel by viewModels { viewModelFactory(this) }

    /**
     * Built on the first read of value, which happens in onCreate when the adapter is attached.
     * Its click handlers wrap the view model's inputs.
     */
    internal val bindingController = lazy {
        TagSelectionBindingController(
            context = this,
            onTagCellClicked = FiltersClickedFunction(viewModel.inputs),
            onCreateClicked = PromptRelationItem(viewModel.inputs),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Both id extras are required. A missing extra throws at the assertion, and a malformed
        // string throws in UUID.fromString. Duplicate ids collapse into one in the set.
        val selectedTagsList = intent.getStringArrayListExtra("selectedTags")!!
        val selectedTagIds = selectedTagsList.map { Identifier<Tag, UUID>(UUID.fromString(it)) }.toSet()

        val unavailableTagsList = intent.getStringArrayListExtra("unavailableTags")!!
        val unavailableTagIds = unavailableTagsList.map { Identifier<Tag, UUID>(UUID.fromString(it)) }.toSet()

        // start always puts the extra (its token is not nullable), so the non-null assertion holds.
        val resultToken = intent.getStringExtra("resultToken")!!

        val configuration = TagSelectionViewModel.Configuration(
            selectedTagIds = selectedTagIds,
            unavailableTagIds = unavailableTagIds,
            resultToken = resultToken,
        )

        viewModel.configurationState.value = configuration

        // Fills the selection only while it is still null. A selection the view model kept across
        // a configuration change, such as a rotation, is therefore not reset to the intent's
        // initial ids.
        viewModel.selectedTagIds.update { currentTagIds -> currentTagIds ?: configuration.selectedTagIds }

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // Returning true marks the submit item as handled, and any other item falls through with
        // false.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.toolbarTagSelectionSubmit -> {
                    viewModel.inputs.confirmSelection()
                    true
                }

                else -> false
            }
        }

        val layoutManager = LinearLayoutManager(this)

        contentBinding.contentTagSelectionRecycler.let {
            it.layoutManager = layoutManager
            it.adapter = bindingController.value.adapter
            it.setHasFixedSize(true)
        }

        contentBinding.contentTagSelectionErrorRetryButton.setOnClickListener {
            viewModel.inputs.onErrorRetryButtonClicked()
        }

        lifecycleScope.launch {
            observeViewModel(this@TagSelectionActivity)
        }
    }

    override fun onResume() {
        super.onResume()

        // The token is checked before take, so the buffer is read only when a create-tag result
        // was stored. A null result leaves the selection unchanged.
        if (viewModel.screenResultBuffer.hasToken("tagSelection_createTag")) {
            val result = viewModel.screenResultBuffer.take<Tag>(
                "tagSelection_createTag"
            )
            if (result != null) {
                viewModel.inputs.onTagSelected(result.tagId)
            }
        }
    }

    companion object Navigator {
        /** This navigator, as the static field the Java toolbar listener (app/connectiondetail/MultiActionListener) reads. */
        @JvmField
        val navigator: Navigator = this

        fun start(
            fromActivity: Activity,
            selectedTags: List<Identifier<Tag, UUID>>,
            unavailableTags: List<Identifier<Tag, UUID>>,
            resultToken: String,
        ) {
            // The extra keys here must match the ones onCreate reads. Ids are converted to strings
            // so they fit in string array lists.
            val intent = Intent(fromActivity, TagSelectionActivity::class.java).apply {
                putStringArrayListExtra(
                    "selectedTags",
                    ArrayList(selectedTags.map { i0_2.c(it) })
                )
                putStringArrayListExtra(
                    "unavailableTags",
                    ArrayList(unavailableTags.map { i0_2.c(it) })
                )
                putExtra("resultToken", resultToken)
            }

            fromActivity.startActivity(intent)
        }
    }
}
