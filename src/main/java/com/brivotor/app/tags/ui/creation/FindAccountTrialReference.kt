/*
 * Wraps the entitlements repository's account-trial lookup as a suspend function value; it returns
 * null whenever the repository does.
 */
package com.brivotor.app.tags.ui.creation

import app.entitlements.benefit.AccountTrial
import app.entitlements.benefit.EntitlementsRepository

class FindAccountTrialReference(
  val receiver: EntitlementsRepository
) : suspend () -> AccountTrial? {
  override suspend operator fun invoke(): AccountTrial? = receiver.findAccountTrial()
}
