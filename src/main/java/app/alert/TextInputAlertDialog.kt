/*
 * Shows a one-field text prompt as a DialogFragment. Its title, hint, starting text, input type
 * and button labels come from a TextInputAlertViewData in the fragment arguments, which is read
 * once and then cached. onCreateDialog inflates the field, builds an AlertDialog and wires each
 * button to dismiss and then pass the current text to onConfirm or onCancel. onDismiss passes the
 * text again through onDismissed on every close. When the field gains focus, a runnable is posted
 * to the main thread that asks the input method to show the keyboard.
 */
package app.alert

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.brivotor.android.getbusy.R

class TextInputAlertDialog : DialogFragment() {

    /**
     * These callbacks live only on this instance, not in the arguments, so a recreated fragment
     * starts with all three null. Each one receives the view data and the field's text at the
     * moment it fires.
     */
    @JvmField
    var onConfirm: ((TextInputAlertViewData, String) -> Unit)? = null
    @JvmField
    var onCancel: ((TextInputAlertViewData, String) -> Unit)? = null
    var onDismissed: ((TextInputAlertViewData, String) -> Unit)? = null

    /**
     * This is lazy so the arguments are read on first use, not at construction, when none are
     * attached yet. requireArguments throws if no arguments were set, and the !! throws if the key
     * is missing. API 33 and up use the class-typed getParcelable; older releases use the untyped
     * form.
     */
    private val viewDataLazy = lazy {
        val viewData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(
                EXTRA_TEXT_INPUT_ALERT_VIEW_DATA,
                TextInputAlertViewData::class.java
            )
        } else {
            requireArguments().getParcelable<TextInputAlertViewData>(EXTRA_TEXT_INPUT_ALERT_VIEW_DATA)
        }

        viewData!!
    }

    val viewData: TextInputAlertViewData
        get() = viewDataLazy.value

    companion object {
        private const val EXTRA_TEXT_INPUT_ALERT_VIEW_DATA: String = "textInputViewData"

        /** The request code the merged dialog listeners read off this class (none is used). */
        const val DEFAULT_REQUEST_CODE = 0
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The root is null because the AlertDialog supplies the parent when setView is called,
        // which is why the InflateParams lint warning is suppressed.
        val view = requireActivity().layoutInflater.inflate(
            R.layout.view_text_input_alert_body,
            /* root = */
            null
        )

        val editText: EditText =
            view.findViewById(R.id.viewTextInputAlertBodyEditText)
        editText.setText(viewData.initialText)
        editText.hint = viewData.inputHint
        editText.inputType = viewData.inputType
        // The listener is set before requestFocus so that the first focus also triggers the
        // keyboard request.
        editText.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) postShowKeyboardRunnable(v) }
        editText.requestFocus()

        val dialog = AlertDialog.Builder(requireContext())
        // The title goes straight into the builder's parameters.
        dialog.setTitle(viewData.title)
        dialog.setView(view)
        val negativeActionText = viewData.negativeActionText
        // Without a negative label the dialog has no cancel button, and onCancel can then never
        // fire.
        if (negativeActionText != null) {
            dialog.setNegativeButton(
                negativeActionText,
                DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                    editText.clearFocus()
                    // The dialog is dismissed first, so it is already closing when onCancel runs;
                    // the text is still read from the same EditText afterwards.
                    dismiss()

                    onCancel?.invoke(viewData, editText.text.toString())
                },
            )
        }
        dialog.setPositiveButton(
            viewData.positiveActionText,
            DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                editText.clearFocus()
                dismiss()

                onConfirm?.invoke(viewData, editText.text.toString())
            },
        )

        // Touching outside cancels the dialog, and that path calls neither onCancel nor onConfirm,
        // only onDismissed.
        return dialog.create().apply {
            setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Runs after every close, button or not; if the edit text can't be found, the text passed is
     * "null".
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The cast holds because onCreateDialog returns an appcompat AlertDialog.
        val editText = (dialog as AlertDialog)
            .findViewById<EditText>(R.id.viewTextInputAlertBodyEditText)
        onDismissed?.invoke(
            viewData,
            editText?.text.toString()
        )
    }

    private fun postShowKeyboardRunnable(view: View) {
        // Posting delays the keyboard request until the current focus-change dispatch on the main
        // thread has finished.
        Handler(Looper.getMainLooper()).post(ShowKeyboardRunnable(this, view))
    }

    internal class ShowKeyboardRunnable(
        private val fragment: TextInputAlertDialog,
        private val view: View,
    ) : Runnable {
        override fun run() {
            // requireContext throws if the fragment has been detached by the time the posted
            // runnable runs.
            val inputMethodManager =
                fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(view, 1)
        }
    }
}
