/*
 * Holds everything the profile screen shows, already turned into display text, visibility flags
 * and URIs, so the view only lays it out. Phone, Address and Website each pair the shown text with
 * a URI for opening it.
 */
package com.brivotor.app.profile.ui.view

import app.alert.AlertViewData
import app.profile.compose.RelationshipViewData
import app.system.StatusColor

data class ProfileViewData(
  val isEditActionVisible: Boolean,
  val avatar: StatusColor,
  val displayNameText: String,
  val emailAddressText: String?,
  val roleText: String?,
  val relationships: List<RelationshipViewData>,
  val notesText: String?,
  val isAccountSectionVisible: Boolean,
  val isCurrentUserAccount: Boolean,
  val accountNameText: String?,
  val accountDescriptionText: String?,
  val accountPhone: Phone?,
  val accountAddress: Address?,
  val accountWebsite: Website?,
  val isAccountBrandingVisible: Boolean,
  val accountBrandColorHexString: String?,
  val accountLogoPath: String?,
  val isEditOrganizationVisible: Boolean,
  val alert: AlertViewData?,
) {

  /**
   * uri is null when the mapper's validator does not accept the whitespace-stripped number; the
   * text is still shown.
   */
  data class Phone(
    val text: String,
    val uri: String?,
  )

  /**
   * Unlike Phone and Website, the uri is never null, because the mapper always builds a geo URI
   * from the text.
   */
  data class Address(
    val text: String,
    val uri: String,
  )

  data class Website(
    val text: String,
    val uri: String?,
  )
}
