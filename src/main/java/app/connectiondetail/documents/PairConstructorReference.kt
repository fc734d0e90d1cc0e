package app.connectiondetail.documents

/** Suspend reference to the [Pair] constructor, used to combine two flows into pairs. */
val PAIR_CONSTRUCTOR: suspend (Any?, Any?) -> Pair<Any?, Any?> = ::Pair
