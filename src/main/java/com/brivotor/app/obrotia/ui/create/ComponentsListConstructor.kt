package com.brivotor.app.obrotia.ui.create

/**
 * Receives the view data from previous step and the list of components and groups them into one pair.
 */
internal fun <T1, T2> componentsListPair(
    viewData: T1,
    componentsList: T2,
): Pair<T1, T2> {
    // The earlier view data comes first and the components list second.
    return Pair(
        first = viewData,
        second = componentsList,
    )
}
