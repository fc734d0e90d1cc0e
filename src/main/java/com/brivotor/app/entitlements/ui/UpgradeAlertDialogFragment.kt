/*
 * Builds an upgrade alert from the fragment's "message" and "showSubscriptionsAction" arguments.
 * When the flag is set, the positive button opens SubscriptionsActivity and a separate button
 * dismisses. Otherwise the only button is a dismiss.
 */
package com.brivotor.app.entitlements.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.brivotor.android.getbusy.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.entitlements.subscriptions.UpgradeViewModel
import viewmodels.ViewModelFactories

internal class UpgradeAlertDialogFragment : DialogFragment() {

    /**
     * requireArguments throws if the fragment has no arguments. A missing key gives a null message
     * here and false for the flag below.
     */
    private val message by lazy { requireArguments().getString("message") }

    private val showSubscriptionsAction by lazy { requireArguments().getBoolean("showSubscriptionsAction") }

    @JvmField
    internal val viewModel: Lazy<UpgradeViewModel> = viewModels { ViewModelFactories.create(requireActivity()) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = MaterialAlertDialogBuilder(requireContext()).apply {
        setTitle(getString(R.string.upgrade_alert_title))
        setMessage(message)

        if (showSubscriptionsAction) {
            setPositiveButton(R.string.upgrade_alert_subscriptions_action) { _, _ ->
                startActivity(SubscriptionsActivity.newIntent(requireContext()))
            }
            setNegativeButton(R.string.alert_action_dismiss) { dialog, _ -> dialog.dismiss() }
        } else {
            // The listener is empty because an alert dialog button already dismisses the dialog
            // when clicked.
            setPositiveButton(R.string.alert_action_dismiss) { _, _ -> }
        }

    }.create()

    internal companion object {
        const val DEFAULT_VALUE = 0
    }
}
