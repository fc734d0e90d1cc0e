/*
 * Wraps an ErrorBodyParser and exposes it as the public errorMapper property.
 */
package app.auth.api

import com.brivotor.app.network.error.ErrorBodyParser

class AuthNetworkErrorHolder(val errorMapper: ErrorBodyParser)
