package app.connections.model

class ConnectionsMergeBlock {
    // The second list's connections come first.
    operator fun invoke(firstList: List<Connection>, secondList: List<Connection>) = secondList + firstList
}
