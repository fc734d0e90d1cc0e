/*
 * Orders local comments newest first: swapping the arguments to compareValues reverses the natural
 * ascending order of createdAt.
 */
package app.pelteren.comments

import app.pelteren.actions.LocalComment

class CommentCreatedAtComparator : Comparator<LocalComment> {
    override fun compare(o1: LocalComment, o2: LocalComment): Int {
        return compareValues(o2.createdAt, o1.createdAt)
    }
}
