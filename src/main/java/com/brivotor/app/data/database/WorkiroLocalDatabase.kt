/*
 * Abstract Room database whose only accessor returns the CommentLocalDataSource.
 */
package com.brivotor.app.data.database

import androidx.room.RoomDatabase
import app.comment.db.CommentLocalDataSource

abstract class WorkiroLocalDatabase : RoomDatabase() {
  abstract fun getLocalDao(): CommentLocalDataSource
}
