/*
 * Backs the preview of one stored converted file, picked by fileId. On creation it reads that
 * file's favorite flag on the IO dispatcher and posts it to favoriteLiveData. setFavorite posts
 * the new value at once and then persists it, and deleteFile removes files from disk before
 * deleting the database row.
 */
package app.convert

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.RoomSQLiteQuery
import app.convert2.ConvertedFileDaoImpl
import app.convert2.ConvertedFileRepository
import app.convert2.ConvertedFileDao
import com.welvora.fileconverterpro.db.AppDatabase
import com.welvora.fileconverterpro.db.ConvertedFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilePreviewViewModel(
        private val application: Application, private val fileId: Long) : AndroidViewModel(application) {
    private val fileDao: ConvertedFileDao
    private val repository: ConvertedFileRepository
    @JvmField val favoriteLiveData = MutableLiveData<Boolean>()
    fun deleteFile(file: ConvertedFile) {
        viewModelScope.launch(Dispatchers.IO) {
            val filePath = file.filePath
            // For PDFs the thumbnail is a separate file, addressed by the path of thumbnailUri.
            if (file.fileType == "pdf" && file.thumbnailUri != null) {
                File(file.thumbnailUri!!.path!!).delete()
            }
            File(filePath).delete()
            repository.delete(file)
        }
    }

    fun setFavorite(convertedFile: ConvertedFile, isFavorite: Boolean) {
        // The value is posted before the database write, so observers update without waiting for
        // storage.
        favoriteLiveData.postValue(isFavorite)
        convertedFile.isFavorite = isFavorite
        viewModelScope.launch(Dispatchers.IO) { repository.setFavorite(convertedFile) }
    }

    init {
        fileDao = AppDatabase.getInstance(application).convertedFileDao()
        repository = ConvertedFileRepository(fileDao)
        viewModelScope.launch(Dispatchers.IO) {
            // Read the favorite flag of this file directly from the database
            val dao = fileDao as ConvertedFileDaoImpl
            // The query is acquired with one argument slot, filled by the bindLong below at index
            // 1.
            val query = RoomSQLiteQuery.acquire("Select favorite from ConvertedFile Where Id=? ", 1)
            query.bindLong(1, fileId)
            dao.database.assertNotSuspendingTransaction()
            val cursor = androidx.room.util.query(dao.database, query, false, null)
            val isFav = try {
                // With no row for that Id, moveToFirst fails and the flag is false; any nonzero
                // value counts as true.
                cursor.moveToFirst() && cursor.getInt(0) != 0
            } finally {
                // The cursor and query are released even if reading throws.
                cursor.close()
                query.release()
            }
            favoriteLiveData.postValue(isFav)
        }
    }
}
