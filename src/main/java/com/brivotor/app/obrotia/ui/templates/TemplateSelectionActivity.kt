/*
 * Shows the template selection screen. It reads a required ObroTiaConfiguration parcelable from
 * the launching intent and passes it to the view model as its state. It then wires the toolbar
 * back button, a fixed-size recycler that shows the Epoxy controller's adapter, and an error retry
 * button. Template clicks go from the controller back into the view model inputs.
 * observeViewModelCoroutine is launched in lifecycleScope only after this setup.
 */
package com.brivotor.app.obrotia.ui.templates

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivotor.app.databinding.ActivityTemplateSelectionBinding
import com.brivotor.app.databinding.ContentTemplateSelectionBinding
import kotlinx.coroutines.launch
import app.prompt2.ObroTiaConfiguration
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.ViewModelFactories

class TemplateSelectionActivity : AppCompatActivity() {

  companion object;

  private val binding by viewBinding { activity ->
    ActivityTemplateSelectionBinding.inflate(activity.layoutInflater)
  }

  val contentBinding by viewBinding {
    ContentTemplateSelectionBinding.bind(binding.coordinatorLayout)
  }

  val viewModel by viewModels<TemplateSelectionViewModel> {
    ViewModelFactories.create(this)
  }

  /**
   * Lazy, so the controller is built on first access of value during onCreate, and its click
   * callback is bound to the view model's inputs.
   */
  val bindingController = lazy {
    TemplateSelectionBindingController(viewModel.inputs::onTemplateClicked)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.coordinatorLayout)

    // The typed getParcelableExtra overload exists from API 33; older levels fall back to the
    // deprecated untyped call. In both branches the !! turns a missing "creationArguments" extra
    // into a NullPointerException.
    val creationArguments =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getParcelableExtra(
          "creationArguments",
          ObroTiaConfiguration::class.java
        )!!
      } else {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<ObroTiaConfiguration>("creationArguments")!!
      }

    // The state is set before the observer coroutine is launched below.
    viewModel.inputs.setState(TemplateSelectionViewModel.Configuration(creationArguments))

    binding.toolbar.setNavigationOnClickListener {
      onBackPressedDispatcher.onBackPressed()
    }

    val linearLayoutManager = LinearLayoutManager(this)
    contentBinding.contentTemplateSelectionRecycler.layoutManager = linearLayoutManager
    contentBinding.contentTemplateSelectionRecycler.adapter = bindingController.value.adapter
    contentBinding.contentTemplateSelectionRecycler.setHasFixedSize(true)

    contentBinding.contentTemplateSelectionErrorRetryButton.setOnClickListener { viewModel.retryTemplatesRequest() }

    lifecycleScope.launch {
      observeViewModelCoroutine()
    }
  }
}
