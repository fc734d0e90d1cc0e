/*
 * Lets PusherChannels.unsubscribe treat private and presence channels alike by name.
 */
package app.realtime.pusher

interface NamedChannel {
    val name: String
}
