/*
 * Turns a Profile and its relationships into pieces of ProfileViewData. Helpers that need no
 * dependencies live in the companion: the address URI, hex color normalization, and relationship
 * sorting and mapping. Phone and website checks need the injected validator, so they are member
 * extensions. Member wrappers expose every helper through one instance. For phone and website, a
 * whitespace-stripped copy of the text is checked before a URI is offered.
 */
package com.brivotor.app.profile.ui.view

import java.util.UUID
import app.connections.model.Relationship
import app.data.EmailValidator
import identifiers.Identifier
import app.profile.compose.RelationshipComparator
import app.profile.compose.RelationshipViewData
import app.profile2.Profile
import app.resources.ContextResourceProvider
import app.urls.UrlParser
import app.connections.model.Connection
import app.connections.model.OrganizationConnection
import app.connections.model.PersonConnection
import app.avatar.OrganizationAvatar
import app.system.StatusColor
import java.net.URLEncoder
import java.util.ArrayList

class ProfileViewDataMapper(
  private val regexEvaluator: EmailValidator,
  val urlSanitizer: ContextResourceProvider,
) {

  companion object {

    fun toAddress(
      profile: Profile,
    ): ProfileViewData.Address? {
      profile.accountAddress?.let { text ->
        val address = text
        // The address is URL-encoded as the query of a geo URI so spaces and punctuation survive;
        // for example, "1 Main St" becomes q=1+Main+St.
        val uri = "geo:0.0?q=${URLEncoder.encode(address, "UTF-8")}"
        return ProfileViewData.Address(
          text = address,
          uri = uri,
        )
      }
      // A profile with no address yields no Address at all rather than an empty one.
      return null

    }


    /**
     * Strips at most one leading # and judges only the length of what is left. Three, six or eight
     * characters come back with exactly one #; for example, "abc" gives "#aabbcc" and "#11223344"
     * stays as it is. Any other length, including empty, gives null.
     */
    fun normalizeHexColor(colorString: String): String? {
      val output = "#"
      val sanitizedHex = colorString.removePrefix(
        "#",
      )


      // Three-digit colors are expanded by doubling each digit.
      val validColor: String? =
        when (sanitizedHex.length) {
          3 -> "$output${sanitizedHex[0]}" +
              "${sanitizedHex[0]}" +
              "${sanitizedHex[1]}" +
              "${sanitizedHex[1]}" +
              "${sanitizedHex[2]}" +
              "${sanitizedHex[2]}"

          6, 8 -> "$output$sanitizedHex"
          else -> null

        }
      return validColor
    }

    /**
     * Sorts with RelationshipComparator, then maps in that order into a list presized to the
     * input. Each item carries the given connection id and a flag for whether it has properties.
     * An empty input gives an empty list.
     */
    fun toRelationships(
      connectionId: Identifier<Connection, UUID>,
      relationships: List<Relationship>,
    ): ArrayList<RelationshipViewData> {
      return relationships.run {
        val sortedRelationships =
          sortedWith(RelationshipComparator<Relationship>())

        sortedRelationships
      }
        .run {
          val mappedRelationships: ArrayList<RelationshipViewData> =
            mapTo(ArrayList(size)) { relationship ->
              RelationshipViewData(
                id = relationship.id,
                connectionId = connectionId,
                name = relationship.name,
                hasPropertiesToView = !relationship.properties.isEmpty(),
              )
            }
          mappedRelationships
        }

    }

  }

  fun Profile.toPhone(): ProfileViewData.Phone? {

    // No phone on the profile means no Phone object.
    val phoneText = accountPhone ?: return null

    return phoneText
      .filter {
        !it.isWhitespace()
      }
      .let { it ->
        val phone = it
        val uri =
          if (
            regexEvaluator.isPhoneNumber(phone)
          ) {
            "tel://${phone}"
          } else {
            null
          }
        ProfileViewData.Phone(phoneText, uri)
      }
  }


  fun Profile.toWebsite(): ProfileViewData.Website? {
    return accountWebsite
      ?.filter {
        !it.isWhitespace()
      }
      ?.let { it ->
        val text = it
        // If UrlParser can parse the stripped text, its string form is used; otherwise the text
        // itself is used. Either way, the result becomes the URI only when isWebUrl accepts it.
        val targetUrl = UrlParser.parse(text)?.toString() ?: text

        val uri =
          if (regexEvaluator.isWebUrl(targetUrl)) {
            targetUrl
          } else {
            null
          }
        // Unlike the phone, the shown text here is the stripped one, not what the user typed.
        ProfileViewData.Website(
          text,
          uri,
        )
      }

  }



  /** The strings the view data is written with. */
  val resourceProvider: ContextResourceProvider get() = urlSanitizer

  /**
   * Profile.toPhone() compiles to the same JVM signature as toPhone(Profile), so each wrapper
   * needs its own JVM name.
   */
  @JvmName("phoneOf")
  fun toPhone(profile: Profile): ProfileViewData.Phone? = profile.toPhone()

  @JvmName("websiteOf")
  fun toWebsite(profile: Profile): ProfileViewData.Website? = profile.toWebsite()

  fun toAddress(profile: Profile): ProfileViewData.Address? = Companion.toAddress(profile)

  fun normalizeHexColor(colorString: String): String? = Companion.normalizeHexColor(colorString)

  fun toRelationships(
    connectionId: Identifier<Connection, UUID>,
    relationships: List<Relationship>,
  ): ArrayList<RelationshipViewData> = Companion.toRelationships(connectionId, relationships)

  /** A person's picture or initials (their user's when they have one); an organization's icon. */
  fun connectionAvatar(connection: Connection): StatusColor =
    when (connection) {
      is PersonConnection -> connection.toSummary()
      is OrganizationConnection -> OrganizationAvatar(connection.name)
      else -> OrganizationAvatar(connection.displayName.orEmpty())
    }
}
