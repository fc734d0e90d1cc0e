/*
 * Hosts the prompt editing screen. It reads the prompt id from the launching intent, hands it to
 * the view model as configuration, and wires up the toolbar and title input. The toolbar's
 * navigation button finishes the activity, and its submit item forwards to the view model's
 * submitEdit input. The title field and team access switch report changes through listeners built
 * with this activity, and the view model is observed from the lifecycle scope once setup ends. The
 * prompt id is also added to the parent intent used for up navigation.
 */
package com.brivotor.app.pelteren.ui.edit

import android.os.Bundle
import android.text.InputType
import android.text.method.SingleLineTransformationMethod
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.brivotor.android.getbusy.R
import com.brivotor.app.databinding.ActivityPromptEditBinding
import app.binding.ContentPromptEditBinding
import com.brivotor.app.pelteren.ui.PelteRenActivity
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import kotlinx.coroutines.launch
import app.promptedit.PromptTitleWatcher
import toolbar.TeamVisibilityChangeListener
import app.activity.Prompt
import app.util.getUuidExtra
import viewmodels.ViewModelFactories

class PromptEditActivity : AppCompatActivity() {

    companion object;

    /**
     * Lazy because the intent is only read once the activity exists; the non-null assertion throws
     * if the activity was started without a promptId extra.
     */
    private val promptId =
        lazy { intent.getUuidExtra<Prompt>("promptId")!! }

    val binding by viewBinding { activity ->
        ActivityPromptEditBinding.inflate(activity.layoutInflater)
    }

    /**
     * Binds the content views from the root of binding, so both bindings refer to the same view
     * hierarchy.
     */
    val contentBinding by viewBinding {
        ContentPromptEditBinding.bind(binding.root)
    }

    val viewModel by viewModels<PromptEditViewModel> { ViewModelFactories.create(this) }

    val teamVisibilityListener = TeamVisibilityChangeListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Grab extras
        val promptId = promptId.value

        // Setup the view model
        val configuration = PromptEditViewModel.Configuration(promptId = promptId)

        // The configuration is pushed into the view model before observation is launched at the
        // end of onCreate.
        viewModel.promptIdFlow.value = configuration
        binding.activityPromptEditToolbar.run {
            setNavigationOnClickListener {
                finish()
            }
            setOnMenuItemClickListener {
                // Returning true marks the submit click as handled; any other menu item returns
                // false so default handling can run.
                if (it.itemId == R.id.toolbarPromptEditSubmit) {
                    viewModel.inputs.submitEdit()
                    true
                } else {
                    false
                }
            }
        }

        contentBinding.contentPromptEditTitleInput.run {
            // The done action and the single-line transformation keep the title on one line, while
            // the raw input type still capitalizes sentences.
            imeOptions = EditorInfo.IME_ACTION_DONE
            setRawInputType(
                InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE or
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            )
            transformationMethod = SingleLineTransformationMethod.getInstance()
            addTextChangedListener(PromptTitleWatcher(this@PromptEditActivity))
        }
        contentBinding.contentPromptEditTeamAccessSwitch.setOnCheckedChangeListener(
            teamVisibilityListener
        )

        // Observe the view model
        lifecycleScope.launch { ObserveViewModelSuspend(this@PromptEditActivity) }
    }

    /**
     * Passes this prompt's id, with null as the third argument, to PelteRenActivity.putExtras on
     * the parent intent before it is returned.
     */
    override fun getSupportParentActivityIntent() = super.getSupportParentActivityIntent()?.apply {
        PelteRenActivity.putExtras(this, promptId.value, null)
    }
}
