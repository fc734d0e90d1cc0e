/*
 * Bundles a prompt with its attachments, handing sorting, search and priority to the prompt and
 * taking its tags from the prompt.
 */
package app.activity

import app.sort.PrioritizedItem
import app.sort.SearchableItem
import app.sort.SortableItem
import app.tags.flow.Tag
import app.tags2.TaggedEntity

data class PromptWithAttachments(val prompt: Prompt, val attachments: List<Attachment>) :
  SortableItem by prompt,
  SearchableItem by prompt,
  PrioritizedItem by prompt,
  TaggedEntity {

  override val tags: List<String>
    get() = prompt.filterTags

  override val tagEntries: List<Tag> get() = prompt.relatedTags

  /**
   * Takes each attachment's first version with a signature configured; attachments with none are
   * dropped.
   */
  fun selectedAttachments(): List<AttachmentVersion> {
    return attachments.mapNotNull { attachment ->
      attachment.versions.firstOrNull { it.isSignatureConfigured }
    }
  }
}
