package com.brivotor.app.projects.ui.documents

import app.documents.model.Document
import app.documents.model.DocumentVersion
import app.prompt2.ObroTiaConfiguration
import app.prompt2.ObroTiaDocuments
import app.ui.actionsheet.ActionSheetItem
import app.ui.actionsheet.ActionSheetViewData
import com.brivotor.app.obrotia.ui.create.ObroTiaNavigator
import identifiers.Identifier
import java.util.UUID

/** The tag a sheet was shown under (its id), which the menus carry the document id in. */
internal val ActionSheetViewData.sheetTag: String get() = sheetId

/** An entry of an action sheet, by the names the documents menus give. */
internal fun ActionSheetItem(itemId: String, title: String, icon: Int?): ActionSheetItem = ActionSheetItem(id = itemId, label = title, icon = icon)

/** Existing documents to attach to a new prompt. */
internal fun ObroTiaDocuments(ids: List<Identifier<Document, UUID>>): ObroTiaDocuments = ObroTiaDocuments(documentIds = ids)

/** Opens prompt creation over the screen on top. */
internal fun ObroTiaNavigator.startObroTia(configuration: ObroTiaConfiguration) = startCreationFromTopActivity(configuration)

/** The document that this version is a version of. */
internal val DocumentVersion.id: Identifier<Document, UUID> get() = documentId
