/*
 * Builds an AttachmentsChildViewModel from the factories it is given.
 */
package app.pelteren.attachments

interface AttachmentsViewModelFactory {
    fun create(factories: AttachmentsChildViewModel.Factories): AttachmentsChildViewModel
}
