/*
 * Builds one Epoxy list row for a prompt relation: an icon, a label and, when the relation is
 * removable, a click on the whole row that reports its key. The constructor sets the model id from
 * the relation's key. createBinding finds the icon and label children and wraps them with the root
 * layout, and bind fills them from viewData and applies the section's background. equals and
 * hashCode cover the section type, the view data and the callback, so Epoxy rebinds a row only
 * when one of these changes.
 */
package app.pelteren.relations

import app.activity.ThreadKey
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.cardsection.SectionItemType
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel
import databinding.ItemPromptRelationCellBinding
import androidx.viewbinding.ViewBinding
import app.ui.views.ViewClickHelper
import app.theme.ViewFinder as ViewUtils

class PromptRelationCellBinder(
    val sectionItemType: SectionItemType,
    @JvmField
    val viewData: PromptRelationViewData,
    @JvmField
    val onRemoveClicked: (ThreadKey) -> Unit
) : ViewBindingEpoxyModel<ViewBinding>() {
    init {
        // The id comes from the relation's key, so each key should appear in at most one row of
        // the same list.
        id(viewData.type.key())
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_prompt_relation_cell
    }

    override fun bind(v: ViewBinding) {
        // The cast holds because Epoxy passes in the binding that createBinding returned.
        val viewHolder = v as ItemPromptRelationCellBinding
        val rootView = viewHolder.linearLayout
        sectionItemType.applyBackground(rootView)
        val viewData = this.viewData
        val iconRes = viewData.iconRes
        val imageView = viewHolder.imageView
        imageView.setImageResource(iconRes)
        imageView.contentDescription = viewData.iconContentDescription
        val textView = viewHolder.textView
        textView.text = viewData.label
        if (viewData.isFaded) {
            imageView.isEnabled = true
            textView.isEnabled = true
        } else {
            imageView.isEnabled = false
            textView.isEnabled = false
        }
        if (viewData.isRemovable) {
            rootView.isEnabled = true
            // The listener reports the relation's key, not the row's position.
            rootView.setOnClickListener { onRemoveClicked(viewData.type) }
        } else {
            rootView.isEnabled = false
            // A row that cannot be removed is disabled and has its click handling cleared, so a
            // reused view keeps no listener from an earlier bind.
            ViewClickHelper.disableClick(rootView)
        }
    }

    override fun createBinding(view: View): ViewBinding {
        // Tracks the id of the view being looked up so a missing one can be reported by name
        var missingId = R.id.itemPromptRelationCellIcon
        // Icon and label are looked up in turn; if the icon is missing, missingId still names the
        // icon.
        val imageView = ViewUtils.findChildViewById(R.id.itemPromptRelationCellIcon, view) as ImageView?
        if (imageView != null) {
            missingId = R.id.itemPromptRelationCellLabel
            val textView = ViewUtils.findChildViewById(R.id.itemPromptRelationCellLabel, view) as TextView?
            if (textView != null) {
                // The root view itself is used as the LinearLayout, so the layout's root must be
                // one.
                return ItemPromptRelationCellBinding(imageView, view as LinearLayout, textView)
            }
        }
        // For example, if the icon is found but the label is not, missingId was switched before
        // the label lookup, so the message names the label's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is PromptRelationCellBinder) {
            return false
        }

        // The section type is compared by identity, not with equals.
        if (sectionItemType !== other.sectionItemType) {
            return false
        }

        if (viewData != other.viewData) {
            return false
        }
        // Lambdas do not override equals, so a new callback instance on each rebuild makes the
        // model unequal even when the data is the same.
        if (onRemoveClicked != other.onRemoveClicked) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = sectionItemType.hashCode()
        result = 31 * result + viewData.hashCode()
        result = 31 * result + onRemoveClicked.hashCode()
        return result
    }

    override fun toString(): String {
        return "PromptRelationCellBinder(sectionItemType=" + sectionItemType + ", viewData=" + viewData +
            ", onRemoveClicked=" + onRemoveClicked + ")"
    }
}
