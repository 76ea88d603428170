/*
 * Exposes, as LiveData, the converted files that sit outside any directory. It is backed by a Room
 * flow over the ConvertedFile table that emits again whenever that table changes.
 */
package app.convert

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.convert2.ConvertedFileDaoImpl
import app.convert2.ConvertedFileQuery
import app.convert2.ConvertedFileRepository
import com.welvora.fileconverterpro.db.AppDatabase
import com.welvora.fileconverterpro.db.ConvertedFile

class FileListViewModel(val app: Application) : AndroidViewModel(app) {
    private val database = AppDatabase.getInstance(app.applicationContext)
    val repository = ConvertedFileRepository(database.convertedFileDao())
    val fileList: LiveData<List<ConvertedFile>>

    init {
        repository.allFiles().asLiveData()
        // Files that are not inside a directory, newest first
        val dao = repository.dao as ConvertedFileDaoImpl
        // The second argument is the number of bind parameters, which is zero because the query
        // has no placeholders.
        val query = RoomSQLiteQuery.acquire("Select * from ConvertedFile where inDirectory=0 Order By Date DESC", 0)
        // Passing false means the query is not run in a transaction; the table name array sets
        // which writes trigger a new emission.
        fileList = CoroutinesRoom.createFlow(dao.database, false, arrayOf("ConvertedFile"), ConvertedFileQuery(dao, query) as java.util.concurrent.Callable<List<ConvertedFile>>).asLiveData()
    }
}
