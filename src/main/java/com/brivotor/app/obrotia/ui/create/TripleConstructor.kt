package com.brivotor.app.obrotia.ui.create

/**
 * Receives each individual piece of view data and groups them into one triple.
 */
internal fun <T1, T2, T3> viewDataTriple(
    titleViewData: T1,
    commentViewData: T2,
    reminderViewData: T3,
): Triple<T1, T2, T3> {
    // Callers destructure this by position: title, comment, reminder.
    return Triple(
        first = titleViewData,
        second = commentViewData,
        third = reminderViewData,
    )
}
