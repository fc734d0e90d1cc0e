/*
 * Binds the collection activity to its view model while the activity is at least STARTED. Toolbar
 * state sets the subtitle and the badge, view state switches between the progress, list and error
 * views, and events open the detail screens. repeatOnLifecycle cancels all three collectors and
 * the refresh when the activity drops below STARTED, then relaunches them on the next start. As a
 * result, a refresh is requested on every start.
 */
package com.brivotor.app.garrerel.ui.collection

import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import extensions.android.putEnumExtra
import com.brivotor.app.garrerel.ui.detail.SmartViewDetailActivity
import app.tags.flow.TagHierarchy
import com.brivotor.app.tags.ui.detail.TagDetailActivity
import app.views.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ObserveViewModelCoroutine(private val activity: GarreRelActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.outputs.toolbarState.onEach {
                activity.binding.activityGarreRelToolbar.subtitle = it.subtitleText
                activity.toolbarController.setBadgeCount(it.navigationBadge)
            }.launchIn(this)

            activity.viewModel.outputs.viewState.onEach { state ->
                when (state) {
                    is ViewState.Loading -> {
                        activity.contentBinding.contentGarreRelProgressIndicator.visibility = View.VISIBLE
                        activity.contentBinding.contentGarreRelRecycler.visibility = View.GONE
                        activity.contentBinding.contentGarreRelError.visibility = View.GONE
                    }
                    is ViewState.Presenting -> {
                        // Only Presenting passes data to the controller; Loading and Error keep
                        // the last data while the recycler is hidden.
                        activity.bindingController.setData(state.viewData)
                        activity.contentBinding.contentGarreRelProgressIndicator.visibility = View.GONE
                        activity.contentBinding.contentGarreRelRecycler.visibility = View.VISIBLE
                        activity.contentBinding.contentGarreRelError.visibility = View.GONE
                    }
                    is ViewState.Error -> {
                        activity.contentBinding.contentGarreRelErrorText.text = state.message
                        activity.contentBinding.contentGarreRelProgressIndicator.visibility = View.GONE
                        activity.contentBinding.contentGarreRelRecycler.visibility = View.GONE
                        activity.contentBinding.contentGarreRelError.visibility = View.VISIBLE
                    }
                }
            }.launchIn(this)

            activity.viewModel.outputs.event.onEach { event ->
                when (event) {
                    is GarreRelEvent.NavigateToSmartViewDetail -> {
                        val intent = Intent(activity, SmartViewDetailActivity::class.java).apply {
                            putEnumExtra("smartViewId", event.smartViewId)
                            // The cast picks the Parcelable overload of putExtra. The tagIds key
                            // is therefore present but holds null for a smart-view detail.
                            putExtra("tagIds", null as Parcelable?)
                        }
                        activity.startActivity(intent)
                    }
                    is GarreRelEvent.NavigateToTagDetail -> {
                        // The single tag id is wrapped in a TagHierarchy so the tag detail screen
                        // receives it under the same tagIds key.
                        val tagIds = TagHierarchy(event.tagId)
                        val intent = Intent(activity, TagDetailActivity::class.java).apply {
                            putExtra("tagIds", tagIds)
                        }
                        activity.startActivity(intent)
                    }
                }
            }.launchIn(this)

            // The refresh runs in its own child coroutine, so the lifecycle block is not held
            // while it suspends. It is cancelled and started again along with the collectors.
            launch { activity.viewModel.inputs.refresh() }
        }
    }
}
