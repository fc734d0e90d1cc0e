/*
 * Maps each prompt type to its name string; typeSelectionText returns that same name.
 */
package com.brivotor.app.obrotia.ui.create

import app.activity.ItemType
import app.resources2.ResourceProvider
import com.brivotor.android.getbusy.R

/**
 * The name of a prompt type, as the creation screen and its messages show it.
 */
fun ResourceProvider.promptTypeName(type: ItemType): String = getString(
    when (type) {
        ItemType.NOTE -> R.string.prompt_type_note
        ItemType.EVENT -> R.string.prompt_type_event
        ItemType.PRICE -> R.string.prompt_type_price
        ItemType.SIGNATURE -> R.string.prompt_type_signature
        // UNSUPPORTED shares the task name. The when covers every ItemType, so adding a new type
        // fails to compile until it is given a name here.
        ItemType.TASK, ItemType.UNSUPPORTED -> R.string.prompt_type_task
    },
)

/**
 * What the prompt type card shows: the type being created.
 */
fun ResourceProvider.typeSelectionText(type: ItemType): String = promptTypeName(type)
