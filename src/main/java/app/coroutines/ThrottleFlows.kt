package app.coroutines

import kotlinx.coroutines.flow.h1_2
import kotlinx.coroutines.flow.k1_2

fun createDefaultFlow(): k1_2 {
    return h1_2.a_2.a(5000L, 2)
}
