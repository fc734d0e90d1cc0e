/*
 * Pairs a tag with its total count and its active count.
 */
package app.tags.flow

data class TagDetails(
    val tag: Tag,
    val count: Int,
    val activeCount: Int,
)
