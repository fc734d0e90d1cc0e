/*
 * ViewModel that only exposes an authentication repository to its observers.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.auth2.AuthenticationRepository

class RepositoryViewModel(
    val repository: AuthenticationRepository
) : ViewModel()
