/*
 * Maps each feature benefit from the source flow to toolbar data for the tag admin screen. A
 * private collector wraps the downstream collector and emits one ToolbarViewData per source value,
 * so the subtitle follows every change of the benefit. A null value is passed through as a normal
 * emission, not skipped.
 */
package app.tags.admin

import com.brivotor.android.getbusy.R
import com.brivotor.app.tags.ui.admin.TagAdminViewModel
import app.entitlements.benefit.FeatureBenefit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow as r

class TagAdminToolbarFlow(
  private val source: r<FeatureBenefit?>,
  private val outputs: TagAdminViewModel.Outputs
) : Flow<ToolbarViewData> {
  override suspend fun collect(collector: FlowCollector<ToolbarViewData>) {
    source.collect(TagAdminToolbarCollector(collector, outputs))
  }
  private class TagAdminToolbarCollector(
    private val downstream: FlowCollector<ToolbarViewData>,
    private val outputs: TagAdminViewModel.Outputs
  ) : FlowCollector<FeatureBenefit?> {
    override suspend fun emit(value: FeatureBenefit?) {
      downstream.emit(
        ToolbarViewData(
          // Only a known benefit that is not enabled shows the free-account subtitle.
          subtitle = when(value != null && !value.isEnabled) {
            // The string is read again from the view model's string provider on each emission. A
            // disabled benefit gives this text, and an enabled or null one gives a null subtitle.
            true -> outputs.viewModel.stringProvider.getString(R.string.tag_admin_subtitle_free_account)
            else -> null
          }
        ))
    }
  }
}
