package com.welvora.fileconverterpro.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.convert2.ConvertedFileDao

/**
 * Raise this version whenever ConvertedFile's columns change; the builder adds no migrations, so
 * Room cannot open an older on-disk database.
 */
@Database(entities = [ConvertedFile::class], version = 3)
abstract class AppDatabase : RoomDatabase() {

    abstract fun convertedFileDao(): ConvertedFileDao

    companion object {

        @Volatile
        private var INSTANCE: AppDatabase? = null

        //The getInstance() method ensures that only one instance of the database is created at any one time to avoid opening multiple connections
        fun getInstance(context: Context): AppDatabase {
            //INSTANCE is marked @Volatile: The writes to this field are immediately made visible to other threads.
            return INSTANCE ?: synchronized(this) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from building another database.
                INSTANCE ?: Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    "convertedFiles-db"
                )
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
