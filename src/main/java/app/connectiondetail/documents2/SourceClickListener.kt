/*
 * Turns a click on a row of the document sources dialog into a call on the dialog's host activity.
 */
package app.connectiondetail.documents2

import android.content.DialogInterface

/**
 * Hands the document source chosen in [dialog]'s list to its host activity.
 */
class SourceClickListener(
    private val dialog: DocumentSourcesDialogFragment,
    private val sources: List<Map<String, Any>>,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // which is the clicked row's index into sources, and that entry's "source" value must be a
        // DocumentSourceType. With no host activity, or one that does not implement
        // OnSourceSelectedListener, the click does nothing.
        val source = sources[which]["source"] as DocumentSourceType
        (dialog.activity as? DocumentSourcesDialogFragment.OnSourceSelectedListener)?.onSourceSelected(source)
    }
}
