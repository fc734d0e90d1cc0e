/*
 * Signs the user out through the navigator's authentication repository, passing true.
 */
package app.reauth

class ReauthenticateUserAction(private val navigator: ReauthenticationNavigator) {
  suspend fun reauthenticateUser() {
    navigator.authenticationRepository.signOut(true)
  }
}
