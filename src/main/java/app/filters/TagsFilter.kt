package app.filters

import identifiers.Identifier
import app.tags.flow.Tag
import com.airbnb.epoxy.i0_2
import java.util.UUID

data class TagsFilter(
    val tagId: Identifier<Tag, UUID>
) : Filter {

    /**
     * The id is derived from the tag ID alone.
     */
    override fun filterId(): String = i0_2.c(tagId)
}
