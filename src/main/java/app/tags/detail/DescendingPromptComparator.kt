/*
 * Orders prompts by creation time, newest first, by swapping the compared arguments.
 */
package app.tags.detail

import app.activity.Prompt

class DescendingPromptComparator : Comparator<Prompt> {
    override fun compare(a: Prompt, b: Prompt): Int {
        return compareValues(b.createdAt, a.createdAt)
    }
}
