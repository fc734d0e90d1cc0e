/*
 * Turns the live signing state of several attachments into the list of sections the read-and-sign
 * screen shows. The per-attachment flows are combined, so once all have emitted, each emission
 * from any of them rebuilds the whole list in the order of the flows array. Each attachment's
 * state picks a section kind. Ready states map by signing tool to agree, fill or read sections
 * with check icons, pending states map to a pending section and all other states map to a signed
 * section. Strings come from the view model's string resources, reached through stateMapper.
 */
package app.formfields

import app.activity.AttachmentVersion
import app.views.AttrColor
import app.views.ResColor
import com.brivotor.app.pelteren.ui.signing.ReadSignViewData
import com.brivotor.app.pelteren.ui.signing.DocumentSigningViewModel
import com.brivotor.app.pelteren.ui.signing.SigningTool
import com.brivotor.app.pelteren.ui.signing.SigningUiState
import com.brivotor.android.getbusy.R
import com.brivotor.app.pelteren.ui.signing.isAgreed
import com.brivotor.app.pelteren.ui.signing.isRead
import com.brivotor.app.pelteren.ui.signing.isTracked
import com.brivotor.app.pelteren.ui.signing.title
import com.brivotor.app.pelteren.ui.signing.tool
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/** Maps the combined attachment signing states into [ReadSignViewData.Section] items. */
class PresentingStateFlow(
    private val flows: Array<Flow<Pair<AttachmentVersion, SigningUiState>>>,
    private val stateMapper: DocumentSigningViewModel.Outputs
) : Flow<List<ReadSignViewData.Section>> {
    /** The same, from the per-attachment state flows ([PresentingStateFlow2]). */
    internal constructor(flows: Array<PresentingStateFlow2>, stateMapper: DocumentSigningViewModel.Outputs) :
        this(arrayOf<Flow<Pair<AttachmentVersion, SigningUiState>>>(*flows), stateMapper)

    /**
     * Collection is cold: each collector starts its own combine over the same flows and gets a
     * freshly built list for every upstream change.
     */
    override suspend fun collect(collector: FlowCollector<List<ReadSignViewData.Section>>) {
        // combine waits for a first value from every flow, then emits the latest value of each
        // whenever any one changes; the lambda turns the array it gets into a list.
        combine(flows.toList()) { stateList ->
            stateList.map { it }
        }.collect { stateList ->
            val sections = stateList.map { (document, uiState) ->
                val documentTitle = document.documentVersion.title
                // Only Ready carries a tool; Pending has its own section, and every other state
                // falls through to the signed section.
                val sectionType = when (uiState) {
                    is SigningUiState.Ready -> {
                        // The Agree, Fill and Read branches share one icon rule: done shows
                        // ic_check_checked tinted with the colorBrandSuccess theme attribute, and
                        // not done shows ic_check_unchecked tinted with the medium-emphasis color
                        // resource.
                        when (val tool = uiState.state.tool) {
                            is SigningTool.Agree -> {
                                val isChecked = tool.isAgreed
                                // isAgreed alone drives the icon, the tint and the description, so
                                // the three always match each other.
                                val iconRes = if (isChecked) R.drawable.ic_check_checked else R.drawable.ic_check_unchecked
                                val iconTint = if (isChecked) {
                                    AttrColor(R.attr.colorBrandSuccess)
                                } else {
                                    ResColor(R.color.material_on_surface_emphasis_medium)
                                }
                                ReadSignViewData.AgreeSection(
                                    agreeIconResId = iconRes,
                                    iconDescription = stateMapper.viewModel.stringResources
                                        .getString(
                                            if (isChecked) {
                                                // The description is the complete or the incomplete
                                                // string, matching the icon chosen above.
                                                R.string.read_sign_form_element_complete_cd
                                            } else {
                                                R.string.read_sign_form_element_incomplete_cd
                                            }
                                        ),
                                    iconTint = iconTint,
                                )
                            }
                            is SigningTool.Fill -> {
                                // One FillItem is built per form element, in the element list's
                                // order, each with its own completion icon.
                                ReadSignViewData.FillSection(
                                    forms = tool.formElements.map { option ->
                                        val isCompleted = option.isCompleted
                                        val iconRes = if (isCompleted) R.drawable.ic_check_checked else R.drawable.ic_check_unchecked
                                        val iconTint = if (isCompleted) {
                                            AttrColor(R.attr.colorBrandSuccess)
                                        } else {
                                            ResColor(R.color.material_on_surface_emphasis_medium)
                                        }
                                        // identifier carries the element's id; the page text gets
                                        // pageIndex plus one, so an element with pageIndex 0 reads
                                        // as page 1 in the read_sign_row_page string.
                                        ReadSignViewData.FillItem(
                                            labelText = option.userFacingLabel,
                                            pageText = stateMapper.viewModel.stringResources
                                                .getString(R.string.read_sign_row_page, option.pageIndex + 1),
                                            fillIconResId = iconRes,
                                            iconDescription = stateMapper.viewModel.stringResources
                                                .getString(
                                                    if (isCompleted) {
                                                        R.string.read_sign_form_element_complete_cd
                                                    } else {
                                                        R.string.read_sign_form_element_incomplete_cd
                                                    }
                                                ),
                                            iconTint = iconTint,
                                            identifier = option.id,
                                        )
                                    }
                                )
                            }
                            is SigningTool.Read -> {
                                // An untracked read tool has no completion to show, so the section
                                // gets no icon and no description, only the neutral tint.
                                if (!tool.isTracked) {
                                    ReadSignViewData.ReadSection(
                                        readIconResId = null,
                                        iconDescription = null,
                                        iconTint = ResColor(R.color.material_on_surface_emphasis_medium),
                                    )
                                } else {
                                    // A tracked read tool uses isRead the same way the agree
                                    // branch uses isAgreed.
                                    val isChecked = tool.isRead
                                    val iconRes = if (isChecked) R.drawable.ic_check_checked else R.drawable.ic_check_unchecked
                                    val iconTint = if (isChecked) {
                                        AttrColor(R.attr.colorBrandSuccess)
                                    } else {
                                        ResColor(R.color.material_on_surface_emphasis_medium)
                                    }
                                    ReadSignViewData.ReadSection(
                                        readIconResId = iconRes,
                                        iconDescription = stateMapper.viewModel.stringResources
                                            .getString(
                                                if (isChecked) {
                                                    R.string.read_sign_form_element_complete_cd
                                                } else {
                                                    R.string.read_sign_form_element_incomplete_cd
                                                }
                                            ),
                                        iconTint = iconTint,
                                    )
                                }
                            }
                        }
                    }
                    is SigningUiState.Pending -> {
                        // The pending and signed sections take no arguments, so they carry nothing
                        // beyond the headline and attachment id set below.
                        ReadSignViewData.PendingSection
                    }
                    else -> {
                        ReadSignViewData.SignedSection
                    }
                }
                // Each section pairs the attachment id with the document version's title as its
                // headline, whatever its kind.
                ReadSignViewData.Section(
                    attachmentId = document.attachmentId,
                    headline = documentTitle,
                    sectionType = sectionType
                )
            }
            // The whole list is emitted each time, not just the section that changed.
            collector.emit(sections)
        }
    }
}
