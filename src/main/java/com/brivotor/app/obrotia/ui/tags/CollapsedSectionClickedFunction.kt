/*
 * Binds a TagSelectionActivity's view model outputs to its toolbar and content views while the
 * activity is at least STARTED. Inside repeatOnLifecycle, three flows are collected in parallel,
 * and a tag sync is launched next to them. All of these are child coroutines of that block, so
 * they are cancelled when the activity drops below STARTED and started again when it returns.
 */
package com.brivotor.app.obrotia.ui.tags

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brivotor.android.getbusy.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.navigation.NavigationUtils
import app.network.performSync
import app.views.ViewState

/**
 * repeatOnLifecycle suspends until the lifecycle is destroyed, so callers must launch this
 * function in its own coroutine rather than await it.
 */
suspend fun observeViewModel(it:TagSelectionActivity) { it.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
    it.viewModel.outputs.toolbarViewData.value.onEach { toolbarData ->
        it.binding.toolbar.subtitle = toolbarData.subtitleText
        // findItem returns null until the menu is inflated; the ?. then skips the enabled update
        // for that emission.
        val menuItem = it.binding.toolbar.menu.findItem(R.id.toolbarTagSelectionSubmit)
        menuItem?.isEnabled = toolbarData.isSubmitEnabled
    }.launchIn(this)
    // Each branch leaves exactly one of progress, recycler or error visible, hiding the other two
    // first.
    it.viewModel.outputs.viewStateFlow.value.onEach { viewState ->
        it.contentBinding.run {
            when (viewState) {
                is ViewState.Loading -> {
                    contentTagSelectionRecycler.visibility = View.GONE
                    contentTagSelectionError.visibility = View.GONE
                    contentTagSelectionProgressIndicator.visibility = View.VISIBLE
                }
                is ViewState.Presenting -> {
                    contentTagSelectionProgressIndicator.visibility = View.GONE
                    contentTagSelectionError.visibility = View.GONE
                    contentTagSelectionRecycler.visibility = View.VISIBLE
                    // The Epoxy controller only gets new data in the Presenting state, which
                    // triggers a model rebuild.
                    it.bindingController.value.setData(viewState.viewData)
                }
                is ViewState.Error -> {
                    contentTagSelectionProgressIndicator.visibility = View.GONE
                    contentTagSelectionRecycler.visibility = View.GONE
                    contentTagSelectionErrorText.text = viewState.message
                    contentTagSelectionError.visibility = View.VISIBLE
                }
            }
        }
    }.launchIn(this)
    it.viewModel.eventChannel.flow.onEach { viewState ->
        when (viewState) {
            // The `when` has a single branch, so any new TagSelectionEvent subtype is silently
            // ignored here until a branch is added.
            TagSelectionEvent.NavigateUp -> NavigationUtils.navigateUp(it, it.supportParentActivityIntent)
        }
    }.launchIn(this)
    // Sync tags while the screen is started
    launch { performSync("tags", it.viewModel.tagRepository::syncTags) } } }
