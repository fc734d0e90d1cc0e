/*
 * Binds one attachment row of the incoming share screen: a file-kind icon with its tint and
 * description, the name as either an editable input or a read-only label, optional file-type and
 * error labels, and a selection tick. A recycled view keeps the text watcher from its last bind in
 * the input's tag. bind removes that watcher, sets the text, and only then attaches a new watcher,
 * so the text set while binding reaches no watcher. equals and hashCode use the same three fields,
 * which decide whether a rebind is needed.
 */
package app.share.incoming

import android.content.res.ColorStateList
import android.text.TextWatcher
import android.view.View
import com.brivotor.android.getbusy.R
import app.share.incoming.ShareIncomingAttachmentCellBinding
import app.ui.views.ViewClickHelper
import com.brivotor.libraries.commonuiview.api.binding.ViewBindingEpoxyModel

class ShareIncomingAttachmentCellBinder(
    @JvmField val viewData: ShareAttachmentCellViewData,
    val onNameChanged: (index:Int,String) -> Unit,
    @JvmField
    val onSelected: (index:Int) -> Unit
) : ViewBindingEpoxyModel<ShareIncomingAttachmentCellBinding>() {

    init {
        // The id depends only on the row index, so binders for the same index count as the same
        // item and are compared with equals.
        id("Attachment-${viewData.index}")
    }

    override fun getDefaultLayout() = R.layout.item_share_incoming_attachment_cell

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareIncomingAttachmentCellBinder) return false

        if (viewData != other.viewData) return false
        // Function values compare with their own equals, which for ordinary lambdas is identity.
        // New callback instances therefore make the binder unequal even when viewData matches.
        if (onNameChanged != other.onNameChanged) return false
        if (onSelected != other.onSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = viewData.hashCode()
        result = 31 * result + onNameChanged.hashCode()
        result = 31 * result + onSelected.hashCode()
        return result
    }

    override fun bind(binding: ShareIncomingAttachmentCellBinding) = with(binding) {
        itemShareIncomingAttachmentCellIcon.setImageResource(viewData.fileKind.getIconResId())
        itemShareIncomingAttachmentCellIcon.contentDescription = root.context.getString(viewData.fileKind.getTitleResId())
        itemShareIncomingAttachmentCellIcon.backgroundTintList = ColorStateList.valueOf(
            viewData.fileKind.getColor().resolveColor(root.context)
        )
        (itemShareIncomingAttachmentCellNameInput.tag as? TextWatcher)?.let {
            // This runs before setText so the previous bind's watcher is not fed this row's text.
            itemShareIncomingAttachmentCellNameInput.removeTextChangedListener(it)
        }
        // A null name leaves whatever text the recycled input already held. Otherwise the cursor
        // moves to the end, so an 8-character name puts it at position 8.
        viewData.nameText?.let {
            itemShareIncomingAttachmentCellNameInput.setText(it)
            itemShareIncomingAttachmentCellNameInput.setSelection(itemShareIncomingAttachmentCellNameInput.length())
        }
        itemShareIncomingAttachmentCellFileTypeLabel.text = viewData.fileType
        // Only null hides the file-type label, so an empty fileType still shows an empty label,
        // whereas the error label below hides on both null and empty.
        itemShareIncomingAttachmentCellFileTypeLabel.visibility = if (viewData.fileType == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        itemShareIncomingAttachmentCellErrorLabel.text = viewData.errorMessage
        itemShareIncomingAttachmentCellErrorLabel.visibility = if (viewData.errorMessage.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The input and the name label are mutually exclusive: isNameEditable shows one and hides
        // the other.
        itemShareIncomingAttachmentCellNameInput.visibility = if (viewData.isNameEditable) View.VISIBLE else View.GONE
        // The watcher from an earlier bind is removed above; the new one is kept in the view's tag.
        val nameWatcher = ShareNameTextWatcher(this@ShareIncomingAttachmentCellBinder)
        itemShareIncomingAttachmentCellNameInput.tag = nameWatcher
        itemShareIncomingAttachmentCellNameInput.addTextChangedListener(nameWatcher)
        itemShareIncomingAttachmentCellNameInput.onFocusChangeListener = EditFocusListener(this, this@ShareIncomingAttachmentCellBinder)
        itemShareIncomingAttachmentCellNameLabel.apply {
            viewData.nameText?.let { text = it }
            visibility = if (viewData.isNameEditable) View.GONE else View.VISIBLE
        }
        // isSelected has three states: true shows the tick, while false and null both hide it.
        itemShareIncomingAttachmentCellSelectionIcon.visibility = if (viewData.isSelected == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The row is clickable only when isSelected is non-null. A click reports this row's index
        // through onSelected.
        ViewClickHelper.setClickableBackground(
            root,
            viewData.isSelected != null,
            ShareSelectableBackgroundProvider(this),
            { onSelected(viewData.index) }
        )
        // This makes the with block return Unit, matching bind's return type.
        Unit
    }

    override fun createBinding(view: View) = ShareIncomingAttachmentCellBinding.bind(view)

    override fun toString(): String =
        "ShareIncomingAttachmentCellBinder(viewData=$viewData, onNameChanged=$onNameChanged, onSelected=$onSelected)"

}
