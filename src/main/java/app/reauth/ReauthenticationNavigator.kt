/*
 * Bundles the authentication repository and top-activity provider for the reauthentication code.
 */
package app.reauth

import app.activity.TopActivityProvider
import app.auth2.AuthenticationRepository

class ReauthenticationNavigator(
  val authenticationRepository: AuthenticationRepository,
  val topActivityProvider: TopActivityProvider,
)
