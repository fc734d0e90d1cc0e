/*
 * Orders prompts newest first by comparing o2's createdAt against o1's.
 */
package app.projects.prompts

import app.activity.Prompt

class PromptOrderComparator : Comparator<Prompt> {
    override fun compare(o1: Prompt, o2: Prompt): Int =
        compareValues(o2.createdAt, o1.createdAt)
}
