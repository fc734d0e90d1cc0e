package com.brivotor.app.connections.sorting

import app.connections.model.Connection
import app.list.sortByPriority

/** The connections in their natural order (by name, then kind, then date), as lists show them. */
fun List<Connection>.sortWithPriority(): List<Connection> = sortByPriority()
