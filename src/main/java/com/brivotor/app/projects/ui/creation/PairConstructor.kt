/*
 * Pairs two strings; the view model pairs name and notes with it.
 */
package com.brivotor.app.projects.ui.creation

internal object PairConstructor : suspend (String, String) -> Pair<String, String> {
  override suspend fun invoke(k: String, v: String): Pair<String, String> = Pair(k, v)
}
