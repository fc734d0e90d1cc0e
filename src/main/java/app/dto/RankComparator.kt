/*
 * Compares joined comments only by the rank of their inner comment.
 */
package app.dto

/**
 * Orders comments by descending [CommentLocalDto.rank]
 */
internal class RankComparator<T> : Comparator<CommentJoinedLocalDto> {
    /**
     * Swapping o1 and o2 reverses the order: ranks 3 and 5 give compareValues(5, 3) > 0, so rank 5
     * sorts first.
     */
    override fun compare(o1: CommentJoinedLocalDto, o2: CommentJoinedLocalDto): Int =
        compareValues(o2.comment.rank, o1.comment.rank)
}
