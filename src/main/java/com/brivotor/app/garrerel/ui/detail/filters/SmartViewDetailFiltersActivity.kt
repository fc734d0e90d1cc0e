/*
 * Lists the tags a smart view can be narrowed by and, when the view model reports a choice, opens
 * the smart view detail for the chosen hierarchy. onCreate sets the content view, gives the view
 * model its configuration from the intent extras, wires the toolbar's back arrow, starts
 * collecting view model events while the activity is started, and then lets the filters screen set
 * up the list. The activity and the filters screen share the view model and the content binding.
 */
package com.brivotor.app.garrerel.ui.detail.filters

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.ActivityFiltersBinding
import app.binding.ContentFiltersBinding
import app.filters.FilterHost
import app.filters.FiltersScreen
import app.garrerel.model.SmartViewType
import app.navigation.NavigationUtils
import app.tags.flow.TagHierarchy
import com.brivotor.app.garrerel.ui.detail.SmartViewDetailActivity
import com.brivotor.libraries.commonuiview.api.binding.viewBinding
import extensions.android.putEnumExtra
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import viewmodels.ViewModelFactories

/**
 * The filters of a smart view: its prompts' tags; choosing one opens the smart view narrowed to it.
 * Started by [SmartViewDetailActivity] with the "smartViewId" (ordinal) and "tagHierarchy" extras.
 */
class SmartViewDetailFiltersActivity : AppCompatActivity(), FilterHost {

    /**
     * The extra is read as an ordinal. Without it, the default -1 indexes outside values() and
     * throws ArrayIndexOutOfBoundsException on first use, as does any out-of-range number.
     */
    private val smartViewId: SmartViewType by lazy {
        SmartViewType.values()[intent.getIntExtra("smartViewId", -1)]
    }

    /** The tags chosen so far; null when the smart view is not narrowed yet. */
    @JvmField
    val tagHierarchy: Lazy<TagHierarchy?> = lazy {
        // The typed getParcelableExtra overload exists only from API 33; older releases use the
        // deprecated untyped one. Both yield null when the extra is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("tagHierarchy", TagHierarchy::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("tagHierarchy")
        }
    }

    private val binding by viewBinding { activity -> ActivityFiltersBinding.inflate(activity.layoutInflater) }
    private val contentBinding by viewBinding { ContentFiltersBinding.bind(binding.root) }
    private val viewModel by viewModels<SmartViewDetailFiltersViewModel> { ViewModelFactories.create(this) }
    private val filtersScreen by lazy { FiltersScreen(this, viewModel) { contentBinding } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Set on every onCreate, so after recreation the view model gets the same values again
        // from the intent.
        viewModel.configuration.value = SmartViewDetailFiltersViewModel.Configuration(smartViewId, tagHierarchy.value)
        // Not narrowed yet: up to the smart view; narrowed: back to the narrowed view below.
        binding.toolbar.setNavigationOnClickListener {
            if (tagHierarchy.value == null) {
                NavigationUtils.navigateUpTo(this, supportParentActivityIntent)
            } else {
                finish()
            }
        }
        lifecycleScope.launch {
            // Events are collected only between start and stop. Collection is cancelled on stop
            // and begins again on the next start, so no detail screen is launched while the
            // activity is stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.flow.onEach(::handleEvent).launchIn(this)
            }
        }
        filtersScreen.setupRecyclerView()
    }

    private fun handleEvent(event: SmartViewDetailFiltersEvent) {
        when (event) {
            is SmartViewDetailFiltersEvent.NavigateToSmartViewDetail -> {
                startActivity(
                    Intent(this, SmartViewDetailActivity::class.java).apply {
                        putEnumExtra("smartViewId", event.smartViewId)
                        putExtra("tagIds", event.tagHierarchy)
                    }
                )
            }
        }
    }
}
