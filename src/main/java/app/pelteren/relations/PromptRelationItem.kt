package app.pelteren.relations

import app.activity.ThreadKey

/**
 * A relation row under the builder's names: the remove-visible flag is the row's enabled look, the
 * end-aligned flag whether it can be removed.
 */
fun PromptRelationItem(
    key: ThreadKey,
    iconResId: Int,
    contentDescription: String,
    name: String,
    isRemoveVisible: Boolean,
    isChipGroupEndAligned: Boolean,
) = PromptRelationViewData(key, iconResId, contentDescription, name, isRemoveVisible, isChipGroupEndAligned)
