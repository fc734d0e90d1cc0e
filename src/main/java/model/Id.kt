package model

/** An identifier, by the short name some screens build it with. */
typealias Id<T, V> = identifiers.Identifier<T, V>
