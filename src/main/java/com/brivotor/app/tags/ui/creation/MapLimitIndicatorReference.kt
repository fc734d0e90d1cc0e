/*
 * Adapts the outputs' limit indicator text builder to a two-argument suspend function, turning a
 * null result into an empty string so callers always get a String.
 */
package com.brivotor.app.tags.ui.creation

import app.entitlements.benefit.AccountTrial
import app.entitlements.benefit.QuotaBenefit

class MapLimitIndicatorReference(
  val outputs: TagCreationViewModel.Outputs
) : suspend (AccountTrial, QuotaBenefit) -> String {
  override suspend operator fun invoke(
    trial: AccountTrial,
    quotaBenefit: QuotaBenefit
  ): String = outputs.getLimitIndicatorText(trial, quotaBenefit).orEmpty()
}
