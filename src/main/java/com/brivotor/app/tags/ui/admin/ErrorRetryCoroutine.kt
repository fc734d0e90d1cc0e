/*
 * Runs the shared tags sync helper with the repository's syncTags and suspends until it returns.
 */
package com.brivotor.app.tags.ui.admin

import app.network.performSync
import app.tags.flow.TagsRepository

class ErrorRetryCoroutine(private val tagRepository: TagsRepository) {

  suspend fun invoke() {
    performSync("tags", tagRepository::syncTags)
  }
}
