/*
 * Binds one compact prompt row to its layout. createBinding finds the required child views, bind
 * fills them from viewData and sets the row click, status icon, drag handle and margins, and
 * onViewBound queues a relayout. One StatusControlPresenter per model is shared by the status icon
 * tap in bind and the DetachDismissListener added in init.
 */
package app.prompts.cell

import android.content.res.ColorStateList
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import app.activity.Prompt
import app.binding.PromptCompactCellBinding
import app.cardsection.SectionItemType
import identifiers.Identifier
import app.interaction.setupClickableBackground
import app.theme.ViewFinder as ViewUtils
import app.prompts.actions.DetachDismissListener
import coil.load
import com.brivotor.android.getbusy.R
import com.brivotor.app.prompts.ui.actions.PromptAction
import com.brivotor.app.prompts.ui.actions.StatusControlPresenter
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import java.util.UUID

/**
 * As a data class, equals and hashCode cover every constructor property, including the callback
 * lambdas, which compare by reference; statusControlPresenter is not a constructor property and is
 * not compared.
 */
data class PromptCompactCellBinder(
    @JvmField
    val viewData: PromptCompactCellViewData,
    @JvmField
    val onCellClicked: (Identifier<Prompt, UUID>) -> Unit,
    private val onStatusActionClicked: (Identifier<Prompt, UUID>, PromptAction) -> Unit,
    private val onDragHandleTouched: ((PromptCompactCellBinder) -> Unit)? = null,
    private val cardSectionItemType: SectionItemType? = null,
    private val marginHorizontal: Int? = null
) : ViewBindingEpoxyModel<PromptCompactCellBinding>() {

    private val statusControlPresenter = StatusControlPresenter(onStatusActionClicked)

    init {
        viewDetachedListeners.add(DetachDismissListener(statusControlPresenter))
        // The model id comes from cellId, not promptId, so two rows for the same prompt stay
        // distinct when their cellIds differ.
        id(viewData.cellId.toString())
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_prompt_compact_cell
    }

    override fun createBinding(view: View): PromptCompactCellBinding {
        // missingId is advanced before each lookup, so the exception names the first absent view
        // in this order; a layout with the drag handle but no metadata text reports
        // itemPromptCompactCellMetadataText.
        var missingId = R.id.itemPromptCompactCellDragHandle
        val dragHandle = ViewUtils.findChildViewById(R.id.itemPromptCompactCellDragHandle, view) as ImageView?
        if (dragHandle != null) {
            missingId = R.id.itemPromptCompactCellMetadataText
            val metadataText = ViewUtils.findChildViewById(R.id.itemPromptCompactCellMetadataText, view) as TextView?
            if (metadataText != null) {
                missingId = R.id.itemPromptCompactCellPrefixLabel
                val prefixLabel = ViewUtils.findChildViewById(R.id.itemPromptCompactCellPrefixLabel, view) as TextView?
                if (prefixLabel != null) {
                    missingId = R.id.itemPromptCompactCellStatusIcon
                    val statusIcon = ViewUtils.findChildViewById(R.id.itemPromptCompactCellStatusIcon, view) as ImageView?
                    if (statusIcon != null) {
                        missingId = R.id.itemPromptCompactCellTitle
                        val title = ViewUtils.findChildViewById(R.id.itemPromptCompactCellTitle, view) as TextView?
                        if (title != null) {
                            missingId = R.id.itemPromptCompactCellUnreadIndicator
                            val unreadIndicator = ViewUtils.findChildViewById(R.id.itemPromptCompactCellUnreadIndicator, view)
                            if (unreadIndicator != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException instead of the missing-view error.
                                return PromptCompactCellBinding(
                                    view as ConstraintLayout,
                                    dragHandle,
                                    metadataText,
                                    prefixLabel,
                                    statusIcon,
                                    title,
                                    unreadIndicator
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(binding: PromptCompactCellBinding): Unit = with(binding) {
        val context = root.context

        // The prefix hides only on null, so an empty string keeps the label visible, unlike
        // metadataText, which hides on null or empty.
        itemPromptCompactCellPrefixLabel.text = viewData.prefixLabel
        itemPromptCompactCellPrefixLabel.isVisible = viewData.prefixLabel != null

        itemPromptCompactCellTitle.text = viewData.titleText
        itemPromptCompactCellTitle.setTextColor(
            context.getColor(
                if (viewData.primaryHighlight) {
                    R.color.material_on_surface_emphasis_high_type
                } else {
                    R.color.material_on_surface_emphasis_medium
                }
            )
        )

        // The tint is set on the ImageView, so it also covers the drawable Coil delivers after
        // this call returns.
        itemPromptCompactCellStatusIcon.load(viewData.statusIconRes)
        ImageViewCompat.setImageTintList(
            itemPromptCompactCellStatusIcon,
            ColorStateList.valueOf(viewData.statusColor.resolve(context))
        )
        // The first argument is false when there are no status actions; the lambdas either forward
        // a tap to the row's click listener or open the status control with this prompt's actions.
        itemPromptCompactCellStatusIcon.setupClickableBackground(
            viewData.statusControlActions.isNotEmpty(),
            { root.performClick() }
        ) {
            statusControlPresenter.show(itemPromptCompactCellStatusIcon, viewData.promptId, viewData.statusControlActions)
        }

        itemPromptCompactCellMetadataText.text = viewData.metadataText
        itemPromptCompactCellMetadataText.isVisible = !viewData.metadataText.isNullOrEmpty()

        // isInvisible keeps the dot's space when hidden, so rows with and without it line up.
        itemPromptCompactCellUnreadIndicator.isInvisible = !viewData.showUnreadIndicator

        itemPromptCompactCellDragHandle.isVisible = viewData.isDragHandleVisible
        if (onDragHandleTouched != null) {
            // Starts a drag as soon as the handle is pressed
            itemPromptCompactCellDragHandle.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    // The model itself is passed so the caller can tell which row's handle was
                    // pressed.
                    onDragHandleTouched.invoke(this@PromptCompactCellBinder)
                }
                // Returning false leaves the event unconsumed, so other touch handling still runs.
                false
            }
        }

        root.setOnClickListener { onCellClicked(viewData.promptId) }

        cardSectionItemType?.applyBackground(root)

        (root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Margins change only when marginHorizontal is set, and the value is in pixels, as
            // MarginLayoutParams expects.
            marginHorizontal?.let {
                marginStart = it
                marginEnd = it
            }
            // Reassigning the params, even unchanged, makes the view request a new layout.
            root.layoutParams = this
        }
    }

    override fun onViewBound(binding: PromptCompactCellBinding): Unit = with(binding) {
        // Posting defers the relayout until the current call stack has returned to the main
        // thread's message queue.
        root.post {
            root.requestLayout()
        }
    }
}
