/*
 * Records or clears a custom title for the attachment at a position and writes the result back as
 * a new map.
 */
package com.brivotor.app.share.ui

class AttachmentNameChangedAdapter(
    private val model: ShareIncomingViewModel.Inputs
) : (Int, String?) -> Unit {
    override fun invoke(position: Int, newName: String?) {
        // Edits a copy and reassigns it, so the previous map instance is never changed in place.
        val titlesMap = model.model.attachmentTitles.value.toMutableMap()
        // A null name drops that position's custom title.
        if (newName == null) {
            titlesMap.remove(position)
        } else {
            titlesMap.put(position, newName)
        }
        model.model.attachmentTitles.value = titlesMap
    }
}
