/*
 * Bundles a prompt with its comments, handing sorting, search and priority to the prompt.
 */
package app.activity

import app.sort.PrioritizedItem
import app.sort.SearchableItem
import app.sort.SortableItem

data class PromptWithComments(val prompt: Prompt, val comments: List<Comment>) :
  SortableItem by prompt, SearchableItem by prompt, PrioritizedItem by prompt {

  override val tags: List<String>
    get() = prompt.filterTags
}
