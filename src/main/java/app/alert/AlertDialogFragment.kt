/*
 * A DialogFragment that builds a Material alert from the AlertViewData parcelled into its
 * arguments. It forwards button presses, cancellation and dismissal to optional callbacks. Create
 * it through newInstance, because the view data is read lazily from the arguments on first access.
 * The callbacks are plain fields that are set after creation.
 */
package app.alert

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class AlertDialogFragment : DialogFragment() {

    @JvmField
    var onPositiveClick: ((AlertViewData) -> Unit)? = null
    @JvmField
    var onNegativeClick: ((AlertViewData) -> Unit)? = null
    var onCancelled: ((AlertViewData) -> Unit)? = null
    var onDismissedCallback: ((AlertViewData) -> Unit)? = null

    /**
     * Reads the arguments once; requireArguments throws if none were set, and the !! throws if the
     * "alertViewData" key is absent.
     */
    private val lazyViewData: Lazy<AlertViewData> = lazy {
        // The Class-typed getParcelable overload exists only from API 33, so older versions fall
        // back to the deprecated untyped one.
        val viewData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable("alertViewData", AlertViewData::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<AlertViewData>("alertViewData")
        }

        viewData!!
    }

    val viewData: AlertViewData
        get() = lazyViewData.value

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // A cancel from the back button or an outside touch also leads to onDismiss, so
        // onCancelled and onDismissedCallback both fire for it.
        onCancelled?.invoke(viewData)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return with(MaterialAlertDialogBuilder(requireContext())) {
            setTitle(viewData.title)
            setMessage(viewData.message)

            // If negativeActionText is part of view data, create negative button. Otherwise don't.
            viewData.negativeActionText?.let {
                setNegativeButton(it) { _, _ -> onNegativeClick?.invoke(viewData) }
            }

            setPositiveButton(viewData.positiveActionText) { _, _ -> onPositiveClick?.invoke(viewData) }
            create()
        }.apply {
            // Makes a touch outside the dialog count as a cancel, so it reaches onCancel and not a
            // button callback.
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissedCallback?.invoke(viewData)
    }

    companion object AlertDialogFragmentFactory {
        /** The request code the merged dialog listeners read off this class (none is used). */
        const val DEFAULT_REQUEST_CODE = 0

        fun newInstance(viewData: AlertViewData): AlertDialogFragment {
            return AlertDialogFragment().apply {
                val argsBundle = Bundle().apply {
                    putParcelable("alertViewData", viewData)
                }
                this.arguments = argsBundle
            }
        }
    }
}
