/*
 * Turns the list of signing sections into Epoxy models for the read-and-sign recycler. Each call
 * to setData rebuilds the models from scratch. Every section gets a subhead, followed by rows
 * chosen by the section's type. The click callbacks given to the constructor are handed to the
 * rows, so the controller keeps no state of its own between builds.
 */
package com.brivotor.app.pelteren.ui.signing

import android.content.Context
import app.cardsection.addDividedItems
import com.airbnb.epoxy.TypedEpoxyController
import documents.CouldNotLoadItem
import app.formfields.FillFormElement
import documents.RetryItem
import identifiers.Identifier
import model.Document
import app.resources2.dpToPx
import app.views.ListSubheadBinder
import java.util.UUID

class ReadSignBindingController(
    private val context: Context,
    private val onAgreeClicked: (Identifier<Document, UUID>) -> Unit,
    private val onRetryClicked: (Identifier<Document, UUID>) -> Unit,
    private val onFillClicked: (Identifier<Document, UUID>, Identifier<FillFormElement, String>) -> Unit,
    private val onReadClicked: (Identifier<Document, UUID>) -> Unit,
) : TypedEpoxyController<List<DocumentSigningState.Section>>() {

    /**
     * Called by Epoxy after setData with the sections of the latest rendered state; an empty list
     * produces no models.
     */
    public override fun buildModels(sections: List<DocumentSigningState.Section>) {
        sections.forEach { section ->
            ListSubheadBinder(
                section.text,
                context.dpToPx(32),
                context.dpToPx(24),
                4,
            ).id("Subhead-${section.id}").addTo(this)

            // Agree, CouldNotLoad, Retry and Read each pass a count of 1 and so build exactly one
            // row; only Fill builds one row per item.
            when (section.type) {
                is DocumentSigningState.Agree -> {
                    addDividedItems(1, 0) { pos, itemType ->
                        AgreeItem(
                            itemType,
                            section.id,
                            section.type,
                            onAgreeClicked,
                        )
                    }
                }
                is DocumentSigningState.CouldNotLoad -> {
                    addDividedItems(1, 0) { pos, itemType ->
                        CouldNotLoadItem(
                            itemType,
                            section.id,
                        )
                    }
                }
                is DocumentSigningState.Retry -> {
                    addDividedItems(1, 0) { pos, itemType ->
                        RetryItem(
                            itemType,
                            section.id,
                            onRetryClicked,
                        )
                    }
                }
                is DocumentSigningState.Fill -> {
                    // For a Fill section with three items, the count is 3 and the builder runs
                    // with pos 0, 1 and 2, so each FillItem gets the item at its own position.
                    addDividedItems(section.type.items.size, 0) { pos, itemType ->
                        FillItem(
                            itemType,
                            section.id,
                            section.type.items[pos],
                            onFillClicked,
                        )
                    }
                }
                is DocumentSigningState.Read -> {
                    addDividedItems(1, 0) { pos, itemType ->
                        ReadItem(
                            itemType,
                            section.id,
                            section.type,
                            onReadClicked,
                        )
                    }
                }
            }
        }
    }
}
