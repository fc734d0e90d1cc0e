/*
 * Shows the filters for one level of the hierarchy passed in the intent extra "hierarchy", and
 * hands that hierarchy to the view model. It builds the list through FiltersScreen. Choosing a
 * filter raises NavigateOnwards, and handleEvent then opens AssignedToMeActivity with the next
 * hierarchy under the same extra key. The bindings, the hierarchy and the controller are all lazy,
 * so they are first built in onCreate after super.onCreate.
 */
package com.brivotor.app.assignedtome.ui.filters

import android.content.Intent
import android.os.Build
import com.brivotor.app.assignedtome.ui.AssignedToMeActivity
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.brivotor.app.assignedtome.ui.AssignedToMeHierarchy
import app.binding.ActivityFiltersBinding
import app.binding.ContentFiltersBinding
import app.filters.FilterHost
import app.filters.FiltersScreen
import kotlinx.coroutines.launch
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import viewmodels.ViewModelFactories

class AssignedToMeFiltersActivity : AppCompatActivity(), FilterHost {

  companion object;

  private val hierarchy by lazy {
    // On API 33 and newer the typed overload is used. Older versions fall back to the untyped
    // call.
    val parcelableExtra: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
      intent.getParcelableExtra("hierarchy", AssignedToMeHierarchy::class.java)
    } else {
      intent.getParcelableExtra("hierarchy")
    }
    // A missing extra throws here, at first access from onCreate.
    parcelableExtra!! as AssignedToMeHierarchy
  }

  /** The hierarchy the screen was opened with (read by the Java click dispatcher). */
  fun currentHierarchy(): AssignedToMeHierarchy = hierarchy

  private val binding by viewBinding { activity ->
    ActivityFiltersBinding.inflate(activity.layoutInflater)
  }

  /**
   * This binds onto binding.root, so reading it inflates the activity binding first.
   */
  private val contentBinding by viewBinding {
    ContentFiltersBinding.bind(binding.root)
  }

  /**
   * Internal getters get mangled names for Java callers, so this fixes the name as getViewModel.
   */
  @get:JvmName("getViewModel")
  internal val viewModel by ViewModelLazy(
    AssignedToMeFiltersViewModel::class,
    { viewModelStore },
    { ViewModelFactories.create(this) },
    { defaultViewModelCreationExtras }
  )

  /**
   * The binding accessor is a lambda, so the controller reads the content binding only when it
   * needs it, after setContentView.
   */
  private val controller by lazy {
    FiltersScreen(
      activity = this, viewModel = viewModel,
      bindingAccessor = { contentBinding }
    )
  }

  override fun onCreate(
    savedInstanceState: Bundle?
  ) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    // The view model is seeded before the collector launches, so the first state it emits already
    // reflects this hierarchy.
    viewModel.inputs.startWith(hierarchy)

    binding.toolbar.setNavigationOnClickListener {
      finish()
    }

    lifecycleScope.launch {
      ObserveViewModelCollector(this@AssignedToMeFiltersActivity).invoke()
    }

    controller.setupRecyclerView()
  }

  /** A chosen filter opens my tasks one level down, with the hierarchy that leads to it. */
  internal fun handleEvent(event: AssignedToMeFiltersEvent) {
    when (event) {
      is AssignedToMeFiltersEvent.NavigateOnwards ->
        startActivity(Intent(this, AssignedToMeActivity::class.java).putExtra("hierarchy", event.hierarchy))
    }
  }
}
