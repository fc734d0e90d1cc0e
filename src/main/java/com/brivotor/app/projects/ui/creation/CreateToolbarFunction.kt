/*
 * Builds the create-mode toolbar from the account trial, the project quota, the typed name and
 * property values, and the submit flag. The view model calls it again each time one of these
 * inputs changes. The subtitle shows the trial indicator first, then a project-limit count, and
 * otherwise nothing.
 */
package com.brivotor.app.projects.ui.creation

import com.brivotor.android.getbusy.R
import app.entitlements.benefit.AccountTrial
import app.entitlements.benefit.QuotaBenefit
import app.projects.creation.ResultHolder as ToolbarFactory
import app.projects.creation.ToolbarViewData

internal class CreateToolbarFunction(private val toolbarFactory: ToolbarFactory) : suspend (AccountTrial?, QuotaBenefit?, String, List<String>, Boolean) -> ToolbarViewData {
  override suspend fun invoke(trial: AccountTrial?, quota: QuotaBenefit?, nameText: String, propertyValues: List<String>, isSubmitting: Boolean): ToolbarViewData {
    val trimmedName = nameText.trim()
    val source = toolbarFactory.resources
    val trialTitle = source.getString(R.string.project_creation_title_create)
    // With no trial and a limited quota whose total is 5, the plural form for 5 is chosen and 5 is
    // formatted into it.
    val subtitle = if (trial != null && trial.hasTrial) {
      source.getString(R.string.project_creation_trial_indicator)
    } else if (quota != null && quota.isLimited()) {
      val total = quota.quotaTotal
      source.getQuantityString(R.plurals.projects_limit_indicator, total, total)
    } else {
      null
    }
    val submitAction = source.getString(R.string.project_creation_submit_create)
    // The name needs 1 to 50 characters after trimming, each property value at most 100
    val isSubmitEnabled = trimmedName.isNotEmpty() && trimmedName.length <= 50 &&
        propertyValues.all { it.isEmpty() || it.length <= 100 } && !isSubmitting
    return ToolbarViewData(trialTitle, subtitle, false, submitAction, isSubmitEnabled)
  }
}
