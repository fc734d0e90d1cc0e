/*
 * Names the read-and-sign row binders, the read section's view data and the read row's icon as the
 * list's binding code refers to them; each is an alias or a direct property read.
 */
package com.brivotor.app.pelteren.ui.signing

import android.widget.ImageView
import app.binding.LinearImageBinding

/** The rows of the read-and-sign list, by the names its binding controller gives them. */
internal typealias AgreeItem = ReadSignAttachmentAgreeBinder
internal typealias FillItem = ReadSignAttachmentFillBinder
typealias ReadItem = ReadSignAttachmentReadBinder

/** The list's view data, by the name the read row gives it. */
object ReadSignContent {
    typealias ReadSection = ReadSignViewData.ReadSection
}

/** The read row's icon. */
val LinearImageBinding.itemReadSignAttachmentReadIcon: ImageView get() = icon
