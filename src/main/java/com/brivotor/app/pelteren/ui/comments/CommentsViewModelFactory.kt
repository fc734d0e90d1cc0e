package com.brivotor.app.pelteren.ui.comments

/** The comments child view model's factory, as the prompt detail's view model names it. */
typealias CommentsViewModelFactory = CommentsChildViewModelFactory
