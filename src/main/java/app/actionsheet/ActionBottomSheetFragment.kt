/*
 * Shows a list of actions in a bottom sheet dialog, built from an arguments bundle holding a sheet
 * id, an optional header and parcelable items. The view data goes to the binding controller that
 * fills the RecyclerView. A tap reports the item through onItemSelected and then closes the sheet,
 * and each dismissal calls onDismissed.
 */
package app.actionsheet

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.actionsheet.ActionSheetItem
import app.ui.actionsheet.ActionSheetViewData
import com.brivotor.android.getbusy.R
import com.brivotor.libraries.commonuiview.impl.actionsheet.ActionSheetBindingController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ActionBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Built on first access in onViewCreated, after the arguments are set. A missing sheetId or
     * actions list throws here.
     */
    private val sheetData: ActionSheetViewData by lazy {
        ActionSheetViewData(
            sheetId = requireArguments().getString("sheetId")!!,
            header = requireArguments().getString("header"),
            actions = requireArguments().let { bundle ->
                if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getParcelableArrayList("actions", ActionSheetItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelableArrayList<ActionSheetItem>("actions")
                }
            }!!
        )
    }

    /**
     * The selection is reported before dismiss(), so onItemSelected runs before onDismissed.
     */
    private val controller: ActionSheetBindingController by lazy {
        ActionSheetBindingController(
            onItemClicked = {
                onItemSelected?.invoke(sheetData, it)
                dismiss()
            }
        )
    }

    /**
     * These callbacks are not kept when the activity is recreated, so they stay null until the
     * presenter's observer sets them again.
     */
    var onItemSelected: ((ActionSheetViewData, ActionSheetItem) -> Unit)? = null

    var onDismissed: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottom_sheet_action, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = controller.adapter
        }
        controller.setData(this.sheetData)
    }
}
