package com.airbnb.epoxy

import identifiers.Identifier

/**
 * The id's text, as the API paths take it (the same as [i0_2.c]).
 */
fun Identifier<*, *>.c(): String = i0_2.c(this)
