package com.brivotor.app.obrotia.ui.create

/**
 * Groups the draft and its definition into one pair.
 */
internal fun <S1, S2> draftDefinitionPair(state1: S1, state2: S2): Pair<S1, S2> {
    // Order matters to callers: the draft comes first, the definition second.
    return Pair(state1, state2)
}
