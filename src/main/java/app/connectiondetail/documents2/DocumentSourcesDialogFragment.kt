/*
 * Shows an alert dialog that lists the document sources as icon-and-text rows. Each row is a map,
 * and SimpleAdapter binds its "drawable" and "text" keys to the row layout's icon and text views.
 * Taps go to a SourceClickListener, which receives this fragment and the same list, so a clicked
 * position still maps to its row's "source" entry.
 */
package app.connectiondetail.documents2

import android.app.Dialog
import android.os.Bundle
import android.widget.SimpleAdapter
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.theme.FlowUtils
import com.brivotor.android.getbusy.R

class DocumentSourcesDialogFragment : DialogFragment() {

    interface OnSourceSelectedListener {
        fun onSourceSelected(source: DocumentSourceType)
    }

    companion object {
        @JvmField
        val DEFAULT_CODE = 0
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // The list order sets the row order. The "source" key is not bound to any view and is
        // carried only for the click handler. The key names must match the adapter's from-array
        // exactly, or those views stay empty.
        val sources = listOf(
            mapOf(
                "source" to DocumentSourceType.CAMERA_PHOTO,
                "drawable" to R.drawable.ic_photo_camera,
                "text" to requireContext().getString(R.string.document_sources_alert_source_camera_photo)
            ),
            mapOf(
                "source" to DocumentSourceType.CAMERA_VIDEO,
                "drawable" to R.drawable.ic_video_camera,
                "text" to requireContext().getString(R.string.document_sources_alert_source_camera_video)
            ),
            mapOf(
                "source" to DocumentSourceType.FILE,
                "drawable" to R.drawable.ic_select_file,
                "text" to requireContext().getString(R.string.document_sources_alert_source_file)
            )
        )

        // Because the drawable value is an Int, SimpleAdapter loads it as a drawable resource into
        // the ImageView, and it pairs "drawable" and "text" with the two view ids by position.
        val adapter = SimpleAdapter(requireContext(), sources, R.layout.item_alert_icon_text_row, arrayOf("drawable", "text"), intArrayOf(R.id.itemAlertIconTextRowIcon, R.id.itemAlertIconTextRowText))
        return AlertDialogBuilder(requireContext()).apply {
            setAdapter(adapter, SourceClickListener(this@DocumentSourcesDialogFragment, sources))
        }.create()
    }
}
