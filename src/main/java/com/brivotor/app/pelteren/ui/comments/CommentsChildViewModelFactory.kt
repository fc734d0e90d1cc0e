package com.brivotor.app.pelteren.ui.comments

/**
 * Assist in vending instances of [CommentsChildViewModel].
 */
interface CommentsChildViewModelFactory {

    /**
     * Produce an instance of [CommentsChildViewModel] for the given [configuration].
     */
    fun create(configuration: CommentsChildViewModel.Configuration): CommentsChildViewModel
}
