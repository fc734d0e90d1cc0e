/*
 * Wraps a flow of local user records, converting each emission to a user and passing nulls
 * through.
 */
package app.user

import app.model.user.UserLocalDto as PrivateUser
import app.model.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserStreamFlow(
    private val upstream: Flow<PrivateUser?>,
) : Flow<User?> {

    override suspend fun collect(collector: FlowCollector<User?>) {
        upstream.collect { collector.emit(it?.toUser()) }
    }
}
