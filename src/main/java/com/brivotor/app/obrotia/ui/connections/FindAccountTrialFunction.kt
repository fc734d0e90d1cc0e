/*
 * Exposes the entitlements repository's account trial lookup as a suspend call and passes its
 * nullable result straight through.
 */
package com.brivotor.app.obrotia.ui.connections

import app.entitlements.benefit.AccountTrial
import app.entitlements.benefit.EntitlementsRepository

/**
 * Function to fetch account trial information.
 */
internal class FindAccountTrialFunction(private val repository: EntitlementsRepository) {
	suspend operator fun invoke(): AccountTrial? = repository.findAccountTrial()
}
