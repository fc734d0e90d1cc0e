/*
 * Screen where the user picks a prompt type, note or task. onCreate reads the initial type index
 * and result token from the intent into the view model's configuration. It seeds selectedType only
 * when it is still null. Cell clicks go through the view model's typeSwitcher. The tick marks are
 * redrawn from the selectedType flow, not directly from the clicks. A separate collector observes
 * the view model while the activity's lifecycle scope is active.
 */
package com.brivotor.app.obrotia.ui.type

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import com.brivotor.app.databinding.ActivityPromptTypeSelectionBinding
import com.brivotor.app.databinding.ContentPromptTypeSelectionBinding
import kotlinx.coroutines.launch
import app.activity.ItemType
import viewmodels.ViewModelFactories

/**
 * Activity allowing a user to select the prompt type
 */
class PromptTypeSelectionActivity : AppCompatActivity() {

    /**
     * The view binding that can be used to access view properties
     */
    private val binding by viewBinding { activity ->
        ActivityPromptTypeSelectionBinding.inflate(activity.layoutInflater)
    }

    /**
     * Binds the content views inside the activity binding's root instead of inflating new ones, so
     * both bindings refer to the same view tree.
     */
    val contentBinding by viewBinding { ContentPromptTypeSelectionBinding.bind(binding.root) }

    /**
     * Entry point for this activity
     *
     * @param savedInstanceState the saved instance state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        viewModel.let { vm ->
            // a missing or negative index means no prompt type was passed
            val promptTypeIndex = intent.extras?.getInt("promptType", -1) ?: -1
            val configuration =
                PromptTypeSelectionViewModel.Configuration(
                    initialPromptType = if (promptTypeIndex >= 0) ItemType.values()[promptTypeIndex] else ItemType.TASK,
                    resultToken = intent.getStringExtra("resultToken")!!
                )
            vm.configuration.value = configuration

            // The selection is seeded only while it is null. The viewModels-provided model
            // survives configuration changes, so a recreated activity keeps the user's choice
            // instead of resetting it to the intent's type.
            vm.selectedType.let { selectedType ->
                if (selectedType.value == null) {
                    selectedType.value = configuration.initialPromptType
                }
            }
        }

        binding.activityPromptTypeSelectionToolbar.setNavigationOnClickListener {
            finish()
        }

        contentBinding.run {
            contentPromptTypeSelectionNoteCell.setOnClickListener { viewModel.typeSwitcher.select(ItemType.NOTE) }
            contentPromptTypeSelectionTaskCell.setOnClickListener { viewModel.typeSwitcher.select(ItemType.TASK) }
        }

        lifecycleScope.launch { ObserveViewModelCollector(this@PromptTypeSelectionActivity).collect() }

        lifecycleScope.launch {
            // Any type other than NOTE, including the TASK fallback, shows the task tick. Exactly
            // one tick is visible at a time.
            viewModel.selectedType.collect { promptType ->
                if (promptType == ItemType.NOTE) {
                    contentBinding.contentPromptTypeSelectionNoteTick.isVisible = true
                    contentBinding.contentPromptTypeSelectionTaskTick.isVisible = false
                } else {
                    contentBinding.contentPromptTypeSelectionTaskTick.isVisible = true
                    contentBinding.contentPromptTypeSelectionNoteTick.isVisible = false
                }
            }
        }
    }

    /**
     * The view model for this activity
     */
    val viewModel by viewModels<PromptTypeSelectionViewModel> { ViewModelFactories.create(this) }

    companion object {
        @JvmField val companion = this
    }
}
