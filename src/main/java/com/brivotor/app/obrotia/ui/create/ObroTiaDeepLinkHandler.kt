/*
 * Turns a matching deep link into a prompt-creation screen. The link's type, title, extra text and
 * file parameters become an ObroTiaConfiguration, and an ObroTiaActivity intent built from it goes
 * to the navigation sink. Each file value is split on semicolons: its first part must be a URL,
 * and later parts may carry name: and source: overrides.
 */
package com.brivotor.app.obrotia.ui.create

import android.app.Activity
import app.deeplink.DeepLinkHandler
import app.nav.ViewSection
import navigation.NavigationSink
import app.prompt.creation.RemoteDocument
import app.obrotia.flow.PromptTypeParser
import app.prompt2.ObroTiaDocuments
import app.prompt2.ObroTiaConfiguration
import app.activity.ItemType
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ObroTiaDeepLinkHandler() : DeepLinkHandler {
    override fun matches(url: HttpUrl): Boolean {
        // A link matches whenever PromptTypeParser yields a type for it.
        return PromptTypeParser.parseType(url) != null
    }

    override suspend fun handle(
        navigationSink: NavigationSink,
        activity: Activity,
        url: HttpUrl
    ) {
        val viewSection = ViewSection.DEEP_LINK
        val promptType: ItemType = PromptTypeParser.parseType(url) ?: ItemType.TASK
        val queryTitle = url.queryParameter("title")
        val queryComment = url.queryParameter("extra")
        val queryFiles = url.queryParameterValues("file").filterNotNull()
        val remoteDocuments = mutableListOf<RemoteDocument>()
        for (idx in queryFiles.indices) {
            val rawUrl = queryFiles[idx].trim()
            val urlParts = rawUrl.split(";")
            val firstPart = urlParts[0]
            val fileUrl = firstPart.toHttpUrlOrNull()
            // Entries whose first part is not a valid http or https URL are skipped silently.
            if (fileUrl != null) {
                val name = urlParts.firstOrNull { it.startsWith("name:") }?.removePrefix("name:")
                    ?: (if (idx == 0) url.queryParameter("filename")?.trim()?.ifEmpty { null } else null)
                    ?: fileUrl.encodedPathSegments.last()
                // An inline source: part wins over the link-wide filesource parameter, and a blank
                // filesource counts as absent.
                val source =
                    urlParts.firstOrNull { it.startsWith("source:") }?.removePrefix("source:")
                        ?: url.queryParameter("filesource")?.trim()?.ifEmpty { null }
                val file: RemoteDocument? =
                    if (source == null || source.isEmpty() || source == "web") {
                        RemoteDocument(
                            fileUrl,
                            name
                        )
                    } else {
                        null
                    }
                if (file != null) {
                    remoteDocuments.add(file)
                }
            }
        }

        val creationConfig = ObroTiaConfiguration(
            addedVia = viewSection,
            type = promptType,
            documents = ObroTiaDocuments(
                newRemoteDocuments = remoteDocuments
            ),
            title = queryTitle,
            commentText = queryComment
        )
        val intentFactory = ObroTiaActivity
        navigationSink.navigate(
            ObroTiaActivity.createIntent(
                activity,
                creationConfig,
                null
            )
        )
    }
}
