/*
 * Wraps the repository's account-trial lookup as a suspend function, which the view model turns
 * into a one-shot flow.
 */
package com.brivotor.app.projects.ui.creation

import app.entitlements.benefit.AccountTrial
import app.entitlements.benefit.EntitlementsRepository

internal class FindAccountTrialFunction(private val repository: EntitlementsRepository) : suspend () -> AccountTrial? {
  override suspend fun invoke(): AccountTrial? {
    return repository.findAccountTrial()
  }
}
