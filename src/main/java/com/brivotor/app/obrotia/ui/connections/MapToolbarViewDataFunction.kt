/*
 * Picks the toolbar indicator text from the account trial and the limit benefit, and an active
 * trial wins over any limit.
 */
package com.brivotor.app.obrotia.ui.connections

import com.brivotor.android.getbusy.R
import app.entitlements.benefit.AccountTrial
import app.entitlements.benefit.LimitBenefit

/**
 * Function to map trial and limit information to toolbar view data.
 */
internal class MapToolbarViewDataFunction(private val flows: ConnectionSelectionViewModel.Outputs) {
	operator fun invoke(trial: AccountTrial?, limit: LimitBenefit?): ToolbarViewData {
		val dependencies = flows.viewModel.dependencies
		return when {
			trial?.hasTrial == true -> {
				ToolbarViewData(
					indicationText = dependencies.getString(R.string.connection_selection_trial_indicator)
				)
			}

			// A limit of Int.MAX_VALUE gets no text. A limit of 5 passes 5 as both the plural
			// count and the shown number.
			limit != null && limit.limit < Int.MAX_VALUE -> {
				ToolbarViewData(
					indicationText = dependencies.getQuantityString(
						R.plurals.participants_limit_indicator,
						limit.limit,
						limit.limit
					)
				)
			}

			else -> ToolbarViewData(indicationText = null)
		}
	}
}
