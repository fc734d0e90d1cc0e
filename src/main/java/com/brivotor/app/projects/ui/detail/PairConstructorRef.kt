/*
 * Wraps two prompt lists in one Pair from a suspending invoke.
 */
package com.brivotor.app.projects.ui.detail

import app.activity.Prompt

object PairConstructorRef {

    suspend operator fun invoke(
        first: List<Prompt>,
        second: List<Prompt>
    ) = first to second
}
