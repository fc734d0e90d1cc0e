package com.brivotor.app.obrotia.ui.create

/**
 * Groups the participants view data and the comment view data into one pair.
 */
internal fun <S1, S2> viewStatePair(state1: S1, state2: S2): Pair<S1, S2> {
    // Position matters to callers: participants view data first, comment view data second.
    return Pair(state1, state2)
}
